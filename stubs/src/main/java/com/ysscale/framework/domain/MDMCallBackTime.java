package com.ysscale.framework.domain;

import com.dorvilin.common.model.simple.JSONModel;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 替身：代替厂商库 com.ysscale.framework 中的 MDMCallBackTime（该库无法获取），只含项目调用的成员。
 * <p>
 * 链路时间戳（毫秒，0 表示未打点），依链路先后：btime → sstime → rrtime → rstime → srtime → etime。
 */
@Data
public class MDMCallBackTime extends JSONModel {

    @ApiModelProperty(value = "终端开始时间",name = "btime")
    private long btime;

    @ApiModelProperty(value = "发往业务服务器时间",name = "sstime")
    private long sstime;

    @ApiModelProperty(value = "业务服务器接收时间",name = "rrtime")
    private long rrtime;

    @ApiModelProperty(value = "业务服务器响应发送时间",name = "rstime")
    private long rstime;

    @ApiModelProperty(value = "回调接收时间",name = "srtime")
    private long srtime;

    @ApiModelProperty(value = "结束时间",name = "etime")
    private long etime;

    /**
     * cmd 解析耗时
     */
    public long sbtime() {
        return sstime - btime;
    }

    /**
     * 解析发送耗时
     */
    public long sstime() {
        return rrtime - sstime;
    }

    /**
     * 业务处理耗时
     */
    public long rbtime() {
        return rstime - rrtime;
    }

    /**
     * 业务回调发送耗时
     */
    public long rstime() {
        return srtime - rstime;
    }

    /**
     * 回调业务耗时
     */
    public long cbtime() {
        return etime - srtime;
    }

    /**
     * 链路总耗时
     */
    public long linktime() {
        return etime - btime;
    }
}
