// Stand-in for the BaijiaYun live SDK (com.baijiahulian.livecore): user roles, media link types and server deployments.
package com.baijiahulian.livecore.context;

public final class LPConstants {

    private LPConstants() {
    }

    public enum LPUserType {
        Student, Teacher, Assistant, Visitor
    }

    public enum LPLinkType {
        TCP, UDP
    }

    public enum LPDeployType {
        Test, Beta, Product
    }
}
