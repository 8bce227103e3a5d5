// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import javax.annotation.Nullable;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stat;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.PlayerXpEvent;

/**
 * A player entity that ticks its inventory and item cooldowns each tick, and lets touched entities
 * react to it. The loader's events can cancel experience, attacks and entity clicks.
 */
public abstract class Player extends LivingEntity {
    public static final String PERSISTED_NBT_TAG = "PlayerPersisted";

    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final GameProfile gameProfile;
    private final List<Component> receivedMessages = new ArrayList<>();
    public AbstractContainerMenu f_36096_;
    public int f_36079_;

    public Player(Level level, BlockPos pos, float yRot, GameProfile gameProfile) {
        super(EntityType.f_20532_, level);
        this.m_20084_(gameProfile.getId());
        this.gameProfile = gameProfile;
        this.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, yRot, 0.0F);
    }

    public static AttributeSupplier.Builder m_36340_() {
        return LivingEntity.m_21183_()
                .m_22268_(Attributes.f_22281_, 1.0D)
                .m_22268_(Attributes.f_22279_, 0.1D)
                .m_22266_(Attributes.f_22283_)
                .m_22266_(Attributes.f_22286_);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        this.inventory.m_36068_();
        this.cooldowns.m_41518_();
        if (!this.m_9236_().f_46443_ && this.m_6084_()) {
            for (Entity touched : this.m_9236_().m_45976_(Entity.class, this.m_20191_().m_82377_(1.0D, 0.5D, 1.0D))) {
                touched.m_6123_(this);
            }
        }
    }

    @Override
    protected void m_6153_() {
        this.f_20919_++;
    }

    /**
     * Unlike the game's, only the inventory is saved, and slots go by container index 0 to 40
     * rather than the byte slots 100 to 103 for armour and 150 for the off-hand.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        ListTag items = new ListTag();
        for (int slot = 0; slot < this.inventory.m_6643_(); slot++) {
            ItemStack stack = this.inventory.m_8020_(slot);
            if (!stack.m_41619_()) {
                CompoundTag item = stack.m_41739_(new CompoundTag());
                item.m_128405_("Slot", slot);
                items.add(item);
            }
        }
        tag.m_128365_("Inventory", items);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        ListTag items = tag.m_128437_("Inventory", 10);
        for (int i = 0; i < items.size(); i++) {
            CompoundTag item = items.m_128728_(i);
            this.inventory.m_6836_(item.m_128451_("Slot"), ItemStack.m_41712_(item));
        }
    }

    /** The player gains experience, as the loader's experience event lets through. */
    public void m_6756_(int amount) {
        // One counter grows by the event's amount; the game's also updates level and progress.
        PlayerXpEvent.XpChange event = new PlayerXpEvent.XpChange(this, amount);
        if (!MinecraftForge.EVENT_BUS.post(event)) {
            this.f_36079_ += event.getAmount();
        }
    }

    public GameProfile m_36316_() {
        return this.gameProfile;
    }

    @Override
    public Component m_5446_() {
        return Component.m_237113_(this.gameProfile.getName());
    }

    @Override
    public String m_6302_() {
        return this.gameProfile.getName();
    }

    public Inventory m_150109_() {
        return this.inventory;
    }

    public Abilities m_150110_() {
        return this.abilities;
    }

    public ItemCooldowns m_36335_() {
        return this.cooldowns;
    }

    public void m_6885_() {
    }

    public OptionalInt m_5893_(@Nullable MenuProvider provider) {
        return OptionalInt.empty();
    }

    @Override
    protected float m_6380_(Pose pose, EntityDimensions size) {
        // This is fixed for every pose, unlike the game's, which lowers the eyes when crouching,
        // swimming or sleeping.
        return 1.62F;
    }

    public boolean m_7578_() {
        return false;
    }

    public boolean m_7500_() {
        return this.abilities.f_35937_;
    }

    @Override
    public boolean m_6673_(DamageSource source) {
        return super.m_6673_(source) || this.abilities.f_35934_;
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> this.inventory.m_36056_();
            case OFFHAND -> this.inventory.f_35976_.get(0);
            default -> this.inventory.f_35975_.get(slot.m_20749_());
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> this.inventory.f_35974_.set(this.inventory.f_35977_, stack);
            case OFFHAND -> this.inventory.f_35976_.set(0, stack);
            default -> this.inventory.f_35975_.set(slot.m_20749_(), stack);
        }
    }

    /** The player attacks: the loader's attack event, then the target's damage path with the player's attack damage. */
    public void m_5706_(Entity target) {
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target))) {
            return;
        }
        // There is no cooldown scaling, critical hit, knockback or sweep, all of which the game's
        // attack applies.
        float damage = (float) this.m_21133_(Attributes.f_22281_);
        if (damage > 0.0F && target.m_6469_(this.m_269291_().m_269075_(this), damage)) {
            this.m_21335_(target);
        }
    }

    /** The player right-clicks an entity: the loader's interact event, the entity's own interaction, then the item's. */
    public InteractionResult m_36157_(Entity target, InteractionHand hand) {
        PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(this, hand, target);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return event.getCancellationResult();
        }
        InteractionResult result = target.m_6096_(this, hand);
        if (result.m_19077_()) {
            return result;
        }
        ItemStack stack = this.m_21120_(hand);
        if (!stack.m_41619_() && target instanceof LivingEntity living) {
            result = stack.m_41720_().m_6880_(stack, this, living, hand);
            if (result.m_19077_() && stack.m_41619_()) {
                this.m_21008_(hand, ItemStack.f_41583_);
            }
            return result;
        }
        return InteractionResult.PASS;
    }

    public boolean m_36356_(ItemStack stack) {
        return this.inventory.m_36054_(stack);
    }

    @Nullable
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_()) {
            return null;
        }
        // The drop has no throw motion and keeps the item's 10-tick delay, where the game's sets
        // 40.
        ItemEntity item = new ItemEntity(this.m_9236_(), this.m_20185_(), this.m_20188_() - 0.3D, this.m_20189_(), stack);
        this.m_9236_().m_7967_(item);
        return item;
    }

    public void m_36384_(boolean sprinting) {
    }

    public void m_36246_(Stat<?> stat) {
    }

    @Override
    public void m_213846_(Component message) {
        this.receivedMessages.add(message);
    }

    public void m_5661_(Component message, boolean actionBar) {
        this.receivedMessages.add(message);
    }

    public List<Component> getReceivedMessages() {
        return this.receivedMessages;
    }
}
