// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.abilities;

import net.minecraft.resources.ResourceLocation;

public class AbilityOverlay {
    private final OverlayPart part;
    private final ResourceLocation texture;
    private final String color;

    private AbilityOverlay(OverlayPart part, ResourceLocation texture, String color) {
        this.part = part;
        this.texture = texture;
        this.color = color;
    }

    public OverlayPart getOverlayPart() {
        return this.part;
    }

    public ResourceLocation getTexture() {
        return this.texture;
    }

    public String getColor() {
        return this.color;
    }

    public enum OverlayPart {
        BODY, ARM, LEG
    }

    public static class Builder {
        private OverlayPart part = OverlayPart.BODY;
        private ResourceLocation texture;
        private String color;

        public Builder setOverlayPart(OverlayPart part) {
            this.part = part;
            return this;
        }

        public Builder setTexture(ResourceLocation texture) {
            this.texture = texture;
            return this;
        }

        public Builder setColor(String color) {
            this.color = color;
            return this;
        }

        public AbilityOverlay build() {
            return new AbilityOverlay(this.part, this.texture, this.color);
        }
    }
}
