package com.dorvilin.common.model.simple;

import com.dorvilin.common.utils.JSONUtils;

/**
 * 替身：代替厂商库 com.dorvilin.common 中的 JSONModel（该库无法获取），只含项目调用的成员。
 * <p>
 * JSON 模型基类：toJSON 序列化自身，toObject 经 JSON 复制为另一个类的对象。
 */
public class JSONModel {

    public String toJSON() {
        return JSONUtils.objectToJSON(this);
    }

    public <T> T toObject(Class<T> clazz) {
        return JSONUtils.jsonToObject(toJSON(), clazz);
    }
}
