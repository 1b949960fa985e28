// Stand-in for the outside package com.oocourse.specs3.models, which no registry serves: only what
// this project calls.
package com.oocourse.specs3.models;

/**
 * A path: node ids in order.
 */
public interface Path extends Iterable<Integer> {
    int size();

    int getNode(int index);

    boolean isValid();
}
