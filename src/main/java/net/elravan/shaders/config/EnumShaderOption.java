/*
 * Names the general shader settings, each with the translation key of its label. GuiShaders places
 * one button per constant by its position in values(), so reordering the constants moves the
 * buttons; Shaders.getEnumShaderOption and GuiShaders.stepOption each switch over every constant.
 */
package net.elravan.shaders.config;

/** The general shader settings of the shaders screen, each with the translation key of its label. */
public enum EnumShaderOption {
    ANTIALIASING("shaders.option.antialiasing"),
    NORMAL_MAP("shaders.option.normalMap"),
    SPECULAR_MAP("shaders.option.specularMap"),
    RENDER_RES_MUL("shaders.option.renderResMul"),
    SHADOW_RES_MUL("shaders.option.shadowResMul"),
    HAND_DEPTH_MUL("shaders.option.handDepthMul"),
    CLOUD_SHADOW("shaders.option.cloudShadow"),
    OLD_HAND_LIGHT("shaders.option.oldHandLight"),
    OLD_LIGHTING("shaders.option.oldLighting"),
    SHADOW_CLIP_FRUSTRUM("shaders.option.shadowClipFrustrum"),
    TWEAK_BLOCK_DAMAGE("shaders.option.tweakBlockDamage");

    private final String resourceKey;

    private EnumShaderOption(String resourceKey) {
        this.resourceKey = resourceKey;
    }

    public String getResourceKey() {
        return this.resourceKey;
    }
}
