/*
 * Lets an implementing class fetch, by position, a type argument of its first declared generic
 * interface, typed as a JSONModel class.
 */
package com.dorvilin.mqtt.inter;

import com.dorvilin.common.model.simple.JSONModel;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public interface MQTTExecute extends Serializable {
	
	default  <T extends JSONModel> Class<T> entity(int index) {
		
		Type[] types = this.getClass().getGenericInterfaces();
		// This cast works only when the class's first directly declared interface is
		// parameterized; otherwise it throws ClassCastException.
		ParameterizedType parameterizedType = (ParameterizedType) types[0];
		return (Class<T>) parameterizedType.getActualTypeArguments()[index];
		
	}
}
