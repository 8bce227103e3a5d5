/*
 * Each register method queues a supplier on the matching DeferredRegister and hands back a
 * RegistryObject whose value exists only after the registry event has run that supplier. Because
 * suppliers run then and not at the call, they may refer to other RegistryObjects of the mod as
 * long as those are resolved inside the supplier. Overloads that take only a display name route it
 * through idOf, while those that take an id use it unchanged.
 */
package net.lanbetec.blitzutility.init;

import java.util.Locale;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Supplier;

import com.mojang.serialization.Codec;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.entities.PartEntityType;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.FightingStyle;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.init.ModRegistries;
import xyz.pixelatedw.mineminenomi.items.AkumaNoMiItem;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

/**
 * Holds one deferred register per registry the mod adds to. Every init class hands its entries to
 * the static methods below while it is class-loaded; init hooks the registers to the mod bus, so
 * the entries are made when the registry event fires. Where only a display name is given, the id
 * is derived from it: "Tori Tori no Mi, Model: Nue" becomes "tori_tori_no_mi_model_nue".
 */
public class BlitzUtilityModRegistry {

    /**
     * Namespace of every register below; each queued id is combined with it to form the full
     * registry name.
     */
    private static final String MODID = BlitzUtilityModMain.MODID;

    /**
     * The first five registers target registries keyed through the library's ModRegistries, the
     * next eleven use Forge's keys, and creative tabs use the vanilla Registries key.
     */
    private static final DeferredRegister<AbilityCore<?>> ABILITIES = DeferredRegister.create(ModRegistries.Keys.ABILITIES, MODID);
    private static final DeferredRegister<FightingStyle> FIGHTING_STYLES = DeferredRegister.create(ModRegistries.Keys.FIGHTING_STYLES, MODID);
    private static final DeferredRegister<MorphInfo> MORPHS = DeferredRegister.create(ModRegistries.Keys.MORPHS, MODID);
    private static final DeferredRegister<PartEntityType<?, ?>> PART_ENTITY_TYPES = DeferredRegister.create(ModRegistries.Keys.PART_ENTITY_TYPES, MODID);
    private static final DeferredRegister<ParticleEffect<?>> PARTICLE_EFFECTS = DeferredRegister.create(ModRegistries.Keys.PARTICLE_EFFECTS, MODID);
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.Keys.ITEMS, MODID);
    private static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.Keys.BLOCKS, MODID);
    private static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.Keys.BLOCK_ENTITY_TYPES, MODID);
    private static final DeferredRegister<MenuType<?>> MENU_TYPES = DeferredRegister.create(ForgeRegistries.Keys.MENU_TYPES, MODID);
    private static final DeferredRegister<Feature<?>> FEATURES = DeferredRegister.create(ForgeRegistries.Keys.FEATURES, MODID);
    /**
     * Biome and loot modifiers register their codecs here, not modifier instances; the instances
     * are decoded through these codecs.
     */
    private static final DeferredRegister<Codec<? extends BiomeModifier>> BIOME_MODIFIERS = DeferredRegister.create(ForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS, MODID);
    private static final DeferredRegister<Codec<? extends IGlobalLootModifier>> LOOT_MODIFIERS = DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, MODID);
    private static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS = DeferredRegister.create(ForgeRegistries.Keys.RECIPE_SERIALIZERS, MODID);
    private static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.Keys.MOB_EFFECTS, MODID);
    private static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(ForgeRegistries.Keys.PARTICLE_TYPES, MODID);
    private static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.Keys.ENTITY_TYPES, MODID);
    private static final DeferredRegister<CreativeModeTab> CREATIVE_TABS = DeferredRegister.create(Registries.f_279569_, MODID);

    /**
     * Hooks every register to the mod bus. Must run in the mod constructor, before the other init
     * classes are loaded and before the registry event.
     */
    public static void init(IEventBus bus) {
        // Each call subscribes one register to the bus; a register missing from this list would
        // keep its queued entries but never add them to the game.
        ABILITIES.register(bus);
        FIGHTING_STYLES.register(bus);
        MORPHS.register(bus);
        PART_ENTITY_TYPES.register(bus);
        PARTICLE_EFFECTS.register(bus);
        ITEMS.register(bus);
        BLOCKS.register(bus);
        BLOCK_ENTITY_TYPES.register(bus);
        MENU_TYPES.register(bus);
        FEATURES.register(bus);
        BIOME_MODIFIERS.register(bus);
        LOOT_MODIFIERS.register(bus);
        RECIPE_SERIALIZERS.register(bus);
        EFFECTS.register(bus);
        PARTICLE_TYPES.register(bus);
        ENTITY_TYPES.register(bus);
        CREATIVE_TABS.register(bus);
    }

    /**
     * Turns a display name into a registry id: lower case, spaces to underscores, any other
     * punctuation dropped.
     */
    private static String idOf(String name) {
        // Example: "Ope-Ope Room!" lowers to "ope-ope room!", loses the hyphen and the bang to
        // give "opeope room", and ends as "opeope_room"; trimming before the last step keeps edge
        // spaces from turning into underscores, and a run of spaces collapses to one underscore.
        // Locale.ROOT keeps the lowering independent of the system language, and accented letters
        // are dropped rather than kept.
        return name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9 _]", "").trim().replaceAll(" +", "_");
    }

    /**
     * The factory gets the id and the display name and builds the core.
     */
    public static <A extends IAbility> RegistryObject<AbilityCore<A>> registerAbility(String id, String name, BiFunction<String, String, AbilityCore<A>> factory) {
        // The id and name are captured by the supplier, so the factory is not called here but when
        // the registry event runs it.
        return ABILITIES.register(id, () -> factory.apply(id, name));
    }

    public static RegistryObject<FightingStyle> registerStyle(String id, String name, Supplier<FightingStyle> style) {
        return FIGHTING_STYLES.register(id, style);
    }

    public static RegistryObject<MorphInfo> registerMorph(String id, Supplier<MorphInfo> morph) {
        return MORPHS.register(id, morph);
    }

    /**
     * Every morph of the mod, in registration order.
     */
    public static Iterable<RegistryObject<MorphInfo>> morphEntries() {
        // Values of these entries are filled only once the registry event has run, so reading them
        // earlier gives nothing usable.
        return MORPHS.getEntries();
    }

    public static <T extends Entity, E extends Entity> RegistryObject<PartEntityType<T, E>> registerPartEntityType(String id, Function<E, T> factory) {
        // The factory turns an E into a T; it is wrapped in a PartEntityType only when the
        // register runs the supplier.
        return PART_ENTITY_TYPES.register(id, () -> new PartEntityType<>(factory));
    }

    public static RegistryObject<AkumaNoMiItem> registerFruitItem(String name, Supplier<AkumaNoMiItem> fruit) {
        // Derives the id and defers to the overload below, so fruits and plain items both land in
        // the one ITEMS register.
        return registerFruitItem(idOf(name), name, fruit);
    }

    public static RegistryObject<AkumaNoMiItem> registerFruitItem(String id, String name, Supplier<AkumaNoMiItem> fruit) {
        // Ids share one namespace with every other item; DeferredRegister rejects a second entry
        // under the same id with an exception at this call.
        return ITEMS.register(id, fruit);
    }

    public static <T extends Item> RegistryObject<T> registerItem(String name, Supplier<T> item) {
        return registerItem(idOf(name), name, item);
    }

    public static <T extends Item> RegistryObject<T> registerItem(String id, String name, Supplier<T> item) {
        // Unlike the name-only overload, the id given here is used exactly as written, with no
        // lowering or trimming.
        return ITEMS.register(id, item);
    }

    /**
     * Registers the block alone; its item, where it has one, is registered with registerItem.
     */
    public static <T extends Block> RegistryObject<T> registerBlock(String id, String name, Supplier<T> block) {
        return BLOCKS.register(id, block);
    }

    public static <T extends BlockEntity> RegistryObject<BlockEntityType<T>> registerBlockEntity(String id, Supplier<BlockEntityType<T>> type) {
        return BLOCK_ENTITY_TYPES.register(id, type);
    }

    public static <T extends AbstractContainerMenu> RegistryObject<MenuType<T>> registerMenu(String id, Supplier<MenuType<T>> type) {
        return MENU_TYPES.register(id, type);
    }

    public static <F extends Feature<?>> RegistryObject<F> registerFeature(String id, Supplier<F> feature) {
        return FEATURES.register(id, feature);
    }

    public static <T extends BiomeModifier> RegistryObject<Codec<T>> registerBiomeModifier(String id, Supplier<Codec<T>> codec) {
        return BIOME_MODIFIERS.register(id, codec);
    }

    public static <T extends IGlobalLootModifier> RegistryObject<Codec<T>> registerLootModifier(String id, Supplier<Codec<T>> codec) {
        return LOOT_MODIFIERS.register(id, codec);
    }

    public static <S extends RecipeSerializer<?>> RegistryObject<S> registerRecipeSerializer(String id, Supplier<S> serializer) {
        return RECIPE_SERIALIZERS.register(id, serializer);
    }

    public static <T extends MobEffect> RegistryObject<T> registerEffect(String name, Supplier<T> effect) {
        // From here down, registration takes only a display name and the id always comes from
        // idOf, so two names that reduce to the same id collide.
        return EFFECTS.register(idOf(name), effect);
    }

    /**
     * The particle data carries nothing but its type, so the type's codec builds the data from
     * the type alone.
     */
    public static RegistryObject<ParticleType<SimpleParticleData>> registerParticleType(String name, Function<ParticleType<SimpleParticleData>, SimpleParticleData> factory) {
        // An anonymous subclass supplies the codec; false leaves the type's particle-limit
        // override off.
        return PARTICLE_TYPES.register(idOf(name), () -> new ParticleType<SimpleParticleData>(false) {
            @Override
            public Codec<SimpleParticleData> m_7652_() {
                // Codec.unit ignores the input and writes nothing, so decoding just calls the
                // factory with this type; each call of this method builds a new codec.
                return Codec.unit(() -> factory.apply(this));
            }
        });
    }

    public static <E extends ParticleEffect<?>> RegistryObject<E> registerParticleEffect(String name, Supplier<E> effect) {
        return PARTICLE_EFFECTS.register(idOf(name), effect);
    }

    public static RegistryObject<CreativeModeTab> registerCreativeTab(String name, Supplier<CreativeModeTab> tab) {
        // Tabs and entity types follow the same naming path, so their ids only need to stay unique
        // within their own register.
        return CREATIVE_TABS.register(idOf(name), tab);
    }

    public static <T extends Entity> RegistryObject<EntityType<T>> registerEntityType(String name, Supplier<EntityType<T>> type) {
        return ENTITY_TYPES.register(idOf(name), type);
    }

    public static <T extends Entity> EntityType.Builder<T> createProjectileType(EntityType.EntityFactory<T> factory) {
        // MISC is the category for entities that are not mobs; the builder is returned unbuilt so
        // the caller can chain size and tracking settings before build.
        return EntityType.Builder.m_20704_(factory, MobCategory.MISC);
    }
}
