// Stand-in for the outside package com.oocourse.specs3.models, which no registry serves: only what
// this project calls.
package com.oocourse.specs3.models;

public class NodeIdNotFoundException extends Exception {
    public NodeIdNotFoundException(int nodeId) {
        super("node " + nodeId + " not found");
    }
}
