/*
 * Defines the HTTP paths of the MDM endpoints by joining string segments under the "/mdm" prefix.
 * Bare segments such as SIMPLE_AUTH, CALL_BACK and PUBLISH sit beside full paths built from them;
 * for example, CALL_BACK_URL is "/mdm/message" + "/callback" = "/mdm/message/callback".
 */
package com.dorvilin.mqtt.constant;

/**
 * MDM 接口路径在此类中管理
 */
public interface MDMPathConstant {
    public final static String MDM = "/mdm";
    public final static String AUTH = MDM + "/auth";
    /**
     * These three are suffixes without the "/mdm" prefix, meant to follow AUTH.
     */
    public final static String SIMPLE_AUTH = "/auth";
    public final static String SUPER_AUTH = "/superuser";
    public final static String ACL_AUTH = "/acl";

    public final static String MESSAGE = MDM + "/message";
    public final static String CALL_BACK = "/callback";
    public final static String CALL_BACK_URL = MESSAGE + CALL_BACK;


    public final static String PUBLISH = "/publish";
    public final static String PUBLISH_URL = MESSAGE + PUBLISH;

    /**
     * Gives "/imqtt/publish", so IMQTT_PUBLISH_URL becomes "/mdm/message/imqtt/publish".
     */
    public final static String IMQTT_PUBLISH = "/imqtt" + PUBLISH;
    public final static String IMQTT_PUBLISH_URL = MESSAGE + IMQTT_PUBLISH;

    public final static String SUB_PUBLISH = "/sub" + PUBLISH;
    public final static String SUB_PUBLISH_URL = MESSAGE + SUB_PUBLISH;
    /**
     * Stands alone and is not joined into any path here.
     */
    public final static String PUBLISH_NID = "/nid";

    public final static String DELIVERY = MDM + "/delivery";

    public final static String NODE = MDM + "/node";
    public final static String NODE_INFO = NODE + "/info";

    public final static String MANAGE = MDM + "/manage";
    public final static String EXECUTE = MANAGE + "/execute";

}
