/*
 * Starts the web application with the auth service mocked. Each broker auth hook must return the
 * status the service chose as its HTTP status, so 403 from mqttSuperuser becomes a 403 response.
 * The final verify confirms that the acl hook passes the query parameters in the service's order:
 * clientid, username, topic, access, ipaddr.
 */
package com.dorvilin.mqtt.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.dorvilin.mqtt.plugin.MQTTAuthService;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.boot.test.web.client.TestRestTemplate;

/**
 * 应用自己的认证服务拒绝时，各钩子返回它给出的状态
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class MQTTAuthControllerTest {

    @MockBean
    private MQTTAuthService authService;

    @Autowired
    private TestRestTemplate rest;

    @Test
    void hooksAnswerTheServicesStatusAndAclGetsTheInterfacesOrder() {
        when(authService.mqttAuth("c", "u", "p")).thenReturn(401);
        when(authService.mqttSuperuser("c", "u")).thenReturn(403);
        when(authService.mqttAcl("c", "u", "t", "2", "127.0.0.1")).thenReturn(403);
        assertEquals(401, rest.getForEntity("/mdm/auth/auth?clientid=c&username=u&password=p", String.class).getStatusCodeValue());
        assertEquals(403, rest.getForEntity("/mdm/auth/superuser?clientid=c&username=u", String.class).getStatusCodeValue());
        assertEquals(403, rest.getForEntity("/mdm/auth/acl?access=2&username=u&clientid=c&ipaddr=127.0.0.1&topic=t", String.class).getStatusCodeValue());
        verify(authService).mqttAcl("c", "u", "t", "2", "127.0.0.1");
    }
}
