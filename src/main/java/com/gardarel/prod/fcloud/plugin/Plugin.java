package com.gardarel.prod.fcloud.plugin;

import java.io.Serializable;

/**
 * 插件示例
 */
public class Plugin implements Serializable {
}
