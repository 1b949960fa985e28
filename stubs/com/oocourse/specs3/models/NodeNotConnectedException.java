// Stand-in for the outside package com.oocourse.specs3.models, which no registry serves: only what
// this project calls.
package com.oocourse.specs3.models;

public class NodeNotConnectedException extends Exception {
    public NodeNotConnectedException(int fromNodeId, int toNodeId) {
        super("nodes " + fromNodeId + " and " + toNodeId + " are not connected");
    }
}
