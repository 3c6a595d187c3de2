package com.dorvilin.mqtt.em;

/**
 * MQTT 认证结果，作为 HTTP 状态码返回给 broker；broker 只把 200 当作允许
 */
public enum AuthStatus {
    Auth_Success(200),
    Auth_Fail(401),
    ;
    /**
     * These values are written directly as HTTP response status codes.
     */
    private Integer status;

    AuthStatus(Integer status) {
        this.status = status;
    }

    public Integer getStatus() {
        return status;
    }
}
