// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_41852_ = register("air", item());
    public static final Item f_42526_ = register("cod", food());
    public static final Item f_42527_ = register("salmon", food());
    public static final Item f_42528_ = register("tropical_fish", food());
    public static final Item f_42529_ = register("pufferfish", food());
    public static final Item f_42530_ = register("cooked_cod", food());
    public static final Item f_42531_ = register("cooked_salmon", food());
    public static final Item f_42410_ = register("apple", food());
    public static final Item f_42517_ = register("book", item());
    public static final Item f_42516_ = register("paper", item());
    public static final Item f_42401_ = register("string", item());
    public static final Item f_42454_ = register("leather", item());
    public static final Item f_42584_ = register("ender_pearl", new Item(new Item.Properties().m_41487_(16)));
    public static final Item f_42715_ = register("nautilus_shell", item());
    public static final Item f_42616_ = register("emerald", item());
    public static final Item f_42523_ = register("fishing_rod", new FishingRodItem(new Item.Properties().m_41503_(64)));

    private static Item item() { return new Item(new Item.Properties()); }

    /**
     * Gives each food an empty FoodProperties with no nutrition or saturation, unlike Minecraft's
     * per-food values.
     */
    private static Item food() { return new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38767_())); }

    private static Item register(String name, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", name), item);
        return item;
    }
}
