package com.dorvilin.common.model.http;

/**
 * 替身：代替厂商库 com.dorvilin.common 中的 JRequest（该库无法获取）；项目不调用它的任何成员。
 */
public class JRequest {
}
