/*
 * Stand-in for Weex's InitConfig (the engine is not rebuilt); the stand-in renders no images, so
 * the image adapter is not kept.
 */
package com.taobao.weex;

import com.taobao.weex.adapter.IWXImgLoaderAdapter;

public class InitConfig {

    public static class Builder {
        public Builder setImgAdapter(IWXImgLoaderAdapter adapter) {
            return this;
        }

        public InitConfig build() {
            return new InitConfig();
        }
    }
}
