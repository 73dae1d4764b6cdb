/*
 * Checks what loading the mod leaves behind: its ids in the item, sound, menu and recipe
 * serializer registries in registration order, the creative tab's title and contents, the common
 * config file's defaults, its three advancement triggers, and a screen for each menu type.
 */
package net.fentevan.fishing_plus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

class LoadTest extends ModTest {
    private static <V> List<String> modIds(IForgeRegistry<V> registry) {
        // Filtering on the fishing_plus namespace keeps minecraft entries, and the othermod trout
        // that FishBookTest registers, out of the lists.
        return registry.getValues().stream().map(registry::getKey).filter(id -> id.m_135827_().equals("fishing_plus")).map(Object::toString).toList();
    }

    @Test
    void loaderRegistersItemsSoundsMenusSerializerTabConfigTriggersAndScreens() throws Exception {
        assertEquals(List.of("fishing_plus:fish_bag", "fishing_plus:fish_bag_upgrade", "fishing_plus:fish_book",
                "fishing_plus:fish_crate", "fishing_plus:fish_crate_empty"), modIds(ForgeRegistries.ITEMS));
        assertEquals(List.of("fishing_plus:fish_bite", "fishing_plus:target_hit", "fishing_plus:perfect_hit", "fishing_plus:fish_caught"),
                modIds(ForgeRegistries.SOUND_EVENTS));
        assertEquals(List.of("fishing_plus:fish_bag_menu", "fishing_plus:fish_book_menu"), modIds(ForgeRegistries.MENU_TYPES));
        assertEquals(List.of("fishing_plus:fish_crate"), modIds(ForgeRegistries.RECIPE_SERIALIZERS));

        // The first tab the registry yields is taken to be the mod's.
        CreativeModeTab tab = ForgeRegistries.CREATIVE_MODE_TABS.getValues().iterator().next();
        assertEquals("Fishing Plus", tab.m_40786_().getString());
        assertEquals(List.of("Fish Bag", "Fish Bag Upgrade", "Fish Book", "Fish Crate", "Empty Fish Crate"),
                tab.m_261235_().stream().map(stack -> stack.m_41786_().getString()).toList());

        // The path is relative to the working directory.
        String config = Files.readString(Path.of("config", "fishing_plus-common.toml"));
        // Matching the whole "key = value" text checks each default value and the spacing the file
        // is written with.
        for (String key : List.of("enableMinigame = true", "enableSoundEffects = true", "disableQualityFoodForNonFish = false", "enableCustomTrade = true")) {
            assertTrue(config.contains(key), key);
        }

        // containsAll lets other triggers share the list.
        assertTrue(CriteriaTriggers.getIds().stream().map(Object::toString).toList().containsAll(List.of("fishing_plus:catch_all_fish", "fishing_plus:crafted_fish_bag",
                "fishing_plus:first_fish_caught")));
        // Covers every menu type in the registry, not only the mod's two.
        ForgeRegistries.MENU_TYPES.getValues().forEach(menu -> assertTrue(MenuScreens.hasScreen(menu)));
    }
}
