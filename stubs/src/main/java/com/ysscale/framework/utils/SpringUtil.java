package com.ysscale.framework.utils;

import org.apache.commons.lang3.StringUtils;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * 替身：代替厂商库 com.ysscale.framework 中的 SpringUtil（该库无法获取），只含项目调用的成员。
 * <p>
 * 作为 Bean 保存应用上下文，按名称取 Bean；名称为空或无此 Bean 时得到 null。
 */
public class SpringUtil implements ApplicationContextAware {

    private static ApplicationContext context;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        context = applicationContext;
    }

    public static Object getService(String name) {
        if (StringUtils.isBlank(name) || !context.containsBean(name)) {
            return null;
        }
        return context.getBean(name);
    }
}
