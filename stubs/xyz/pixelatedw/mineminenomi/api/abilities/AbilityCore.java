// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.abilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;

public class AbilityCore<A extends IAbility> {
    private final String id;
    private final String name;
    private final AbilityCategory category;
    private final AbilityType type;
    private final IFactory<A> factory;
    private final List<AbilityDescriptionLine.IDescriptionLine> description;
    private final List<AbilityDescriptionLine.IDescriptionLine> advancedDescription;
    private final SourceHakiNature hakiNature;
    private final SourceType[] sourceTypes;
    private final SourceElement sourceElement;
    private final List<INodeFactory> nodeFactories;
    private final Predicate<LivingEntity> unlockCheck;
    private final boolean hidden;
    private final ResourceLocation registryKey;
    private final ResourceLocation icon;

    private AbilityCore(Builder<A> builder, String modId) {
        this.id = builder.id;
        this.name = builder.name;
        this.category = builder.category;
        this.type = builder.type;
        this.factory = builder.factory;
        this.description = List.copyOf(builder.description);
        this.advancedDescription = List.copyOf(builder.advancedDescription);
        this.hakiNature = builder.hakiNature;
        this.sourceTypes = builder.sourceTypes;
        this.sourceElement = builder.sourceElement;
        this.nodeFactories = List.copyOf(builder.nodeFactories);
        this.unlockCheck = builder.unlockCheck;
        this.hidden = builder.hidden;
        this.registryKey = builder.phantomKey != null ? builder.phantomKey : new ResourceLocation(modId, builder.id);
        this.icon = builder.icon != null ? builder.icon
                : new ResourceLocation(this.registryKey.m_135827_(), "textures/abilities/" + builder.id + ".png");
    }

    public A createAbility() {
        return this.factory.createAbility(this);
    }

    public ResourceLocation getRegistryKey() {
        return this.registryKey;
    }

    public String getUnlocalizedName() {
        return this.id;
    }

    public Component getLocalizedName() {
        return Component.m_237113_(this.name);
    }

    public ResourceLocation getIcon() {
        return this.icon;
    }

    public AbilityCategory getCategory() {
        return this.category;
    }

    public AbilityType getType() {
        return this.type;
    }

    public List<AbilityDescriptionLine.IDescriptionLine> getDescription() {
        return this.description;
    }

    public List<AbilityDescriptionLine.IDescriptionLine> getAdvancedDescription() {
        return this.advancedDescription;
    }

    public SourceHakiNature getSourceHakiNature() {
        return this.hakiNature;
    }

    public SourceType[] getSourceTypesArray() {
        return this.sourceTypes;
    }

    public SourceElement getSourceElement() {
        return this.sourceElement;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public boolean hasUnlockCheck() {
        return this.unlockCheck != null;
    }

    public boolean canUnlock(LivingEntity entity) {
        return this.unlockCheck != null && this.unlockCheck.test(entity);
    }

    public AbilityNode getNode(LivingEntity entity) {
        return this.nodeFactories.isEmpty() ? null : this.nodeFactories.get(0).createNode(entity);
    }

    public boolean hasGoalWrapper() {
        return false;
    }

    public List<Goal> getGoalWrappers(Mob mob) {
        return Collections.emptyList();
    }

    @FunctionalInterface
    public interface IFactory<A extends IAbility> {
        A createAbility(AbilityCore<A> core);
    }

    @FunctionalInterface
    public interface INodeFactory {
        AbilityNode createNode(LivingEntity entity);
    }

    public static class Builder<A extends IAbility> {
        private final String id;
        private final String name;
        private final AbilityCategory category;
        private final AbilityType type;
        private final IFactory<A> factory;
        private final List<AbilityDescriptionLine.IDescriptionLine> description = new ArrayList<>();
        private final List<AbilityDescriptionLine.IDescriptionLine> advancedDescription = new ArrayList<>();
        private final List<INodeFactory> nodeFactories = new ArrayList<>();
        private SourceHakiNature hakiNature;
        private SourceType[] sourceTypes = new SourceType[0];
        private SourceElement sourceElement;
        private Predicate<LivingEntity> unlockCheck;
        private boolean hidden;
        private ResourceLocation phantomKey;
        private ResourceLocation icon;

        public Builder(String id, String name, AbilityCategory category, IFactory<A> factory) {
            this(id, name, category, AbilityType.ACTION, factory);
        }

        public Builder(String id, String name, AbilityCategory category, AbilityType type, IFactory<A> factory) {
            this.id = id;
            this.name = name;
            this.category = category;
            this.type = type;
            this.factory = factory;
        }

        public Builder<A> setIcon(ResourceLocation icon) {
            this.icon = icon;
            return this;
        }

        public Builder<A> addDescriptionLine(Component... lines) {
            for (Component line : lines) {
                this.description.add((entity, ability) -> line);
            }
            return this;
        }

        public Builder<A> addDescriptionLine(AbilityDescriptionLine.IDescriptionLine... lines) {
            Collections.addAll(this.description, lines);
            return this;
        }

        public Builder<A> addAdvancedDescriptionLine(AbilityDescriptionLine.IDescriptionLine... lines) {
            Collections.addAll(this.advancedDescription, lines);
            return this;
        }

        public Builder<A> setSourceHakiNature(SourceHakiNature nature) {
            this.hakiNature = nature;
            return this;
        }

        public Builder<A> setSourceType(SourceType... types) {
            this.sourceTypes = types;
            return this;
        }

        public Builder<A> setSourceElement(SourceElement element) {
            this.sourceElement = element;
            return this;
        }

        public Builder<A> setNodeFactories(INodeFactory... factories) {
            Collections.addAll(this.nodeFactories, factories);
            return this;
        }

        public Builder<A> setUnlockCheck(Predicate<LivingEntity> check) {
            this.unlockCheck = check;
            return this;
        }

        public Builder<A> setHidden() {
            this.hidden = true;
            return this;
        }

        public Builder<A> setPhantomKey(ResourceLocation key) {
            this.phantomKey = key;
            return this;
        }

        public AbilityCore<A> build(String modId) {
            return new AbilityCore<>(this, modId);
        }
    }
}
