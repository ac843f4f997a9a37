/*
 * Stand-in for skin-support's SkinMaterialViewInflater (not served); no skins are loaded.
 */
package skin.support.design.app;

public class SkinMaterialViewInflater {
}
