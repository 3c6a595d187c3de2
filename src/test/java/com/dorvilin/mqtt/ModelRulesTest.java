/*
 * Checks model rules without starting Spring. It covers how a device builds its topic and key,
 * looking up a processor by its code, reading a command's generic type arguments, and
 * round-tripping content through a channel.
 */
package com.dorvilin.mqtt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.dorvilin.common.model.simple.JSONModel;
import com.dorvilin.mqtt.em.Processor;
import com.dorvilin.mqtt.entity.MDMDevice;
import com.dorvilin.mqtt.entity.MDMNodeEntity;
import com.dorvilin.mqtt.entity.MQTTMessage;
import com.dorvilin.mqtt.plugin.MDMCommandExecute;
import com.dorvilin.mqtt.pojo.MDMChannel;

import org.junit.jupiter.api.Test;

class ModelRulesTest {

    /**
     * Declares concrete type arguments so that entity can read them back. Counting from zero,
     * index 2 is MDMNodeEntity and index 3 is MQTTMessage.
     */
    static class ReadCommand implements MDMCommandExecute<JSONModel, JSONModel, MDMNodeEntity, MQTTMessage> {
    }

    @Test
    void deviceTopicAndKeyLeaveOutBlankParts() {
        assertEquals("/meter/A1/1", new MDMDevice("meter", "A1").topic(1));
        // A blank directory and a null QoS are both left out, leaving just /A1.
        assertEquals("/A1", new MDMDevice(" ", "A1").topic(null));
        assertEquals("meter-A1", new MDMDevice("meter", "A1").key());
        // With no directory, the key is the identify alone.
        assertEquals("A1", new MDMDevice("A1").key());
    }

    @Test
    void processorIsFoundByItsCodeOnly() {
        assertEquals(Processor.IMQTT, Processor.processor(2));
        // An unknown code and a null code both give null rather than an exception.
        assertNull(Processor.processor(9));
        assertNull(Processor.processor(null));
    }

    @Test
    void entityGivesTheCommandsTypeArgumentAtTheIndex() {
        assertEquals(MDMNodeEntity.class, new ReadCommand().entity(2));
        assertEquals(MQTTMessage.class, new ReadCommand().entity(3));
    }

    @Test
    void addedContentEscapesBackIntoItsClass() {
        MDMChannel channel = new MDMChannel();
        // A channel with no content escapes to null.
        assertNull(channel.escapeContent(MDMNodeEntity.class));
        channel.addContent(new MDMNodeEntity("127.0.0.1:8080", "meter", 3, 10));
        assertEquals(new MDMNodeEntity("127.0.0.1:8080", "meter", 3, 10), channel.escapeContent(MDMNodeEntity.class));
    }
}
