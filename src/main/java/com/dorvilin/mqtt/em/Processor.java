/*
 * Lists who assembles a message: the front end builds the inner body, the front end builds
 * everything, or the server builds everything. Each choice has an integer code that processor()
 * maps back to its constant.
 */
package com.dorvilin.mqtt.em;

import java.util.Objects;

/**
 *  数据处理来源
 */

public enum Processor {
    SUB_CONTENT(0,"0-前端内容处理（默认) 前端负责内容体的组装，需要加密部分的外包由服务器处理"),
    PUBLISH(1,"1-前端全组装 前端负责内外包组装，加密方式必定为不加密"),
    IMQTT(2,"2-后台全组装 前端提供参数内容，协议内外包装都由服务器完成"),
    ;
    /**
     * processor() compares against this code, so codes must stay distinct; if two matched, the one
     * declared first would win.
     */
    private Integer processor;

    private String description;

    Processor(Integer processor, String description) {
        this.processor = processor;
        this.description = description;
    }

    /**
     * Scans values() in declaration order using Integer.equals. A null code, or one with no match
     * such as 3, returns null.
     */
    public static Processor processor(Integer processor){
        if (Objects.nonNull(processor)){
            for (Processor processor1 : Processor.values()) {
                if (processor.equals(processor1.processor)){
                    return processor1;
                }
            }
        }
        return null;
    }

    public Integer getProcessor() {
        return processor;
    }

    public void setProcessor(Integer processor) {
        this.processor = processor;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
