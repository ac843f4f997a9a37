/*
 * Stand-in for skin-support's SkinCompatManager (not served). No skins are loaded: the chain
 * OAApplication calls only returns the manager.
 */
package skin.support;

import android.app.Application;

import skin.support.design.app.SkinMaterialViewInflater;

public class SkinCompatManager {
    private static final SkinCompatManager INSTANCE = new SkinCompatManager();

    public static SkinCompatManager withoutActivity(Application application) {
        return INSTANCE;
    }

    public SkinCompatManager addInflater(SkinMaterialViewInflater inflater) {
        return this;
    }

    public SkinCompatManager setSkinStatusBarColorEnable(boolean enable) {
        return this;
    }

    public SkinCompatManager setSkinWindowBackgroundEnable(boolean enable) {
        return this;
    }

    public void loadSkin() {
    }
}
