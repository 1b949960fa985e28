// Stand-in for the outside package com.oocourse.specs3.models, which no registry serves: only what
// this project calls.
package com.oocourse.specs3.models;

public class PathNotFoundException extends Exception {
    /**
     * The message names the path as its toString gives it; the project's paths give their node ids.
     */
    public PathNotFoundException(Path path) {
        super("path " + path + " not found");
    }
}
