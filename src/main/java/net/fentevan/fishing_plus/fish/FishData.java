/*
 * Sorts fish items into six size classes by matching each item's registry path against a table of
 * species names, then rolls a random size and weight inside that class's range. The static block
 * fills fishGroupMap once when the class loads, and getFishGroup reads it. generateFishProperties
 * passes the group from getFishGroup to generateForGroup, which reads the player's luck level,
 * draws from the shared Random and builds a FishProperties. That object formats size and weight
 * for tooltips and derives a rarity from where the weight falls in its class range. isFish is a
 * separate tag test, and getFishGroup does not consult it, so grouping works for any item.
 */
package net.fentevan.fishing_plus.fish;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.registries.ForgeRegistries;
import net.fentevan.fishing_plus.tags.ModTags;

public class FishData {
    /**
     * One generator is shared by every call of generateForGroup, so catches draw from one sequence
     * and cannot be replayed from a seed.
     */
    private static final Random random = new Random();
    /**
     * The comparator orders keys by length, longest first, then alphabetically. Iterating the
     * entry set therefore tries "great_hammerhead_shark" before "hammerhead_shark" before "shark".
     * The comparator also defines key equality for the TreeMap, so only an identical string
     * replaces an existing entry, and a repeated put silently overwrites the earlier group.
     */
    private static final Map<String, FishGroup> fishGroupMap = new TreeMap<>(Comparator.comparingInt(String::length).reversed().thenComparing(Comparator.naturalOrder())); // Longest name first, so the closest species matches

    static {
        // Tiny Fish (5-15cm, 10-50g)
        fishGroupMap.put("anchovy", FishGroup.TINY_FISH);
        // Insertion order in this block has no effect on lookup, because only the comparator
        // decides which key is tried first. A new name can be added under any heading, and only
        // its group matters.
        fishGroupMap.put("minnow", FishGroup.TINY_FISH);
        fishGroupMap.put("sardine", FishGroup.TINY_FISH);
        fishGroupMap.put("sprat", FishGroup.TINY_FISH);
        fishGroupMap.put("goby", FishGroup.TINY_FISH);
        fishGroupMap.put("shiner", FishGroup.TINY_FISH);
        fishGroupMap.put("dace", FishGroup.TINY_FISH);
        fishGroupMap.put("bleak", FishGroup.TINY_FISH);
        fishGroupMap.put("gudgeon", FishGroup.TINY_FISH);
        fishGroupMap.put("loach", FishGroup.TINY_FISH);
        fishGroupMap.put("killifish", FishGroup.TINY_FISH);
        fishGroupMap.put("guppy", FishGroup.TINY_FISH);
        fishGroupMap.put("tetra", FishGroup.TINY_FISH);
        fishGroupMap.put("danio", FishGroup.TINY_FISH);
        fishGroupMap.put("rasbora", FishGroup.TINY_FISH);
        fishGroupMap.put("barb", FishGroup.TINY_FISH);
        fishGroupMap.put("smelt", FishGroup.TINY_FISH);
        fishGroupMap.put("capelin", FishGroup.TINY_FISH);
        fishGroupMap.put("silverside", FishGroup.TINY_FISH);
        fishGroupMap.put("stickleback", FishGroup.TINY_FISH);
        fishGroupMap.put("neon_tetra", FishGroup.TINY_FISH);
        fishGroupMap.put("cardinal_tetra", FishGroup.TINY_FISH);
        fishGroupMap.put("rummy_nose_tetra", FishGroup.TINY_FISH);
        fishGroupMap.put("ember_tetra", FishGroup.TINY_FISH);
        fishGroupMap.put("celestial_pearl_danio", FishGroup.TINY_FISH);
        fishGroupMap.put("zebra_danio", FishGroup.TINY_FISH);
        fishGroupMap.put("white_cloud_mountain_minnow", FishGroup.TINY_FISH);
        fishGroupMap.put("pygmy_corydoras", FishGroup.TINY_FISH);
        fishGroupMap.put("otocinclus", FishGroup.TINY_FISH);
        fishGroupMap.put("bristlenose_pleco", FishGroup.TINY_FISH);
        fishGroupMap.put("clown_killifish", FishGroup.TINY_FISH);
        fishGroupMap.put("gardner's_killifish", FishGroup.TINY_FISH);
        fishGroupMap.put("lampeye_killifish", FishGroup.TINY_FISH);
        fishGroupMap.put("endler's_livebearer", FishGroup.TINY_FISH);
        fishGroupMap.put("mosquito_fish", FishGroup.TINY_FISH);
        fishGroupMap.put("least_killifish", FishGroup.TINY_FISH);
        fishGroupMap.put("three_spined_stickleback", FishGroup.TINY_FISH);
        fishGroupMap.put("nine_spined_stickleback", FishGroup.TINY_FISH);
        fishGroupMap.put("glassfish", FishGroup.TINY_FISH);
        fishGroupMap.put("mudskipper", FishGroup.TINY_FISH);

        // Small Fish (15-40cm, 50-500g)
        fishGroupMap.put("tropical_fish", FishGroup.SMALL_FISH);
        fishGroupMap.put("pufferfish", FishGroup.SMALL_FISH);
        fishGroupMap.put("herring", FishGroup.SMALL_FISH);
        fishGroupMap.put("mackerel", FishGroup.SMALL_FISH);
        fishGroupMap.put("perch", FishGroup.SMALL_FISH);
        fishGroupMap.put("trout", FishGroup.SMALL_FISH);
        fishGroupMap.put("crappie", FishGroup.SMALL_FISH);
        fishGroupMap.put("bluegill", FishGroup.SMALL_FISH);
        fishGroupMap.put("sunfish", FishGroup.SMALL_FISH);
        fishGroupMap.put("rock_bass", FishGroup.SMALL_FISH);
        fishGroupMap.put("tilapia", FishGroup.SMALL_FISH);
        fishGroupMap.put("bream", FishGroup.SMALL_FISH);
        fishGroupMap.put("roach", FishGroup.SMALL_FISH);
        fishGroupMap.put("chub", FishGroup.SMALL_FISH);
        fishGroupMap.put("grayling", FishGroup.SMALL_FISH);
        // Matching is by substring, so "char" also fits inside "arctic_char". Both entries map to
        // SMALL_FISH, so here the longer-first order changes nothing.
        fishGroupMap.put("char", FishGroup.SMALL_FISH);
        fishGroupMap.put("flounder", FishGroup.SMALL_FISH);
        fishGroupMap.put("sole", FishGroup.SMALL_FISH);
        fishGroupMap.put("whiting", FishGroup.SMALL_FISH);
        fishGroupMap.put("haddock", FishGroup.SMALL_FISH);
        fishGroupMap.put("rainbow_trout", FishGroup.SMALL_FISH);
        fishGroupMap.put("brown_trout", FishGroup.SMALL_FISH);
        fishGroupMap.put("brook_trout", FishGroup.SMALL_FISH);
        fishGroupMap.put("lake_trout", FishGroup.SMALL_FISH);
        fishGroupMap.put("arctic_char", FishGroup.SMALL_FISH);
        fishGroupMap.put("dolly_varden", FishGroup.SMALL_FISH);
        fishGroupMap.put("whitefish", FishGroup.SMALL_FISH);
        fishGroupMap.put("cisco", FishGroup.SMALL_FISH);
        fishGroupMap.put("yellow_perch", FishGroup.SMALL_FISH);
        fishGroupMap.put("european_perch", FishGroup.SMALL_FISH);
        fishGroupMap.put("ruffe", FishGroup.SMALL_FISH);
        fishGroupMap.put("zope", FishGroup.SMALL_FISH);
        fishGroupMap.put("ide", FishGroup.SMALL_FISH);
        fishGroupMap.put("tench", FishGroup.SMALL_FISH);
        fishGroupMap.put("crucian_carp", FishGroup.SMALL_FISH);
        fishGroupMap.put("common_bream", FishGroup.SMALL_FISH);
        fishGroupMap.put("silver_bream", FishGroup.SMALL_FISH);
        fishGroupMap.put("white_bream", FishGroup.SMALL_FISH);
        fishGroupMap.put("vimba_bream", FishGroup.SMALL_FISH);
        fishGroupMap.put("nase", FishGroup.SMALL_FISH);
        fishGroupMap.put("plaice", FishGroup.SMALL_FISH);
        fishGroupMap.put("dab", FishGroup.SMALL_FISH);
        fishGroupMap.put("turbot", FishGroup.SMALL_FISH);
        fishGroupMap.put("brill", FishGroup.SMALL_FISH);
        fishGroupMap.put("megrim", FishGroup.SMALL_FISH);
        fishGroupMap.put("lemon_sole", FishGroup.SMALL_FISH);
        fishGroupMap.put("sand_dab", FishGroup.SMALL_FISH);
        fishGroupMap.put("european_eel", FishGroup.SMALL_FISH);
        fishGroupMap.put("american_eel", FishGroup.SMALL_FISH);
        fishGroupMap.put("conger_eel", FishGroup.SMALL_FISH);
        fishGroupMap.put("moray_eel", FishGroup.SMALL_FISH);
        fishGroupMap.put("scorpionfish", FishGroup.SMALL_FISH);
        fishGroupMap.put("lionfish", FishGroup.SMALL_FISH);
        fishGroupMap.put("stonefish", FishGroup.SMALL_FISH);
        fishGroupMap.put("lumpsucker", FishGroup.SMALL_FISH);
        fishGroupMap.put("sculpin", FishGroup.SMALL_FISH);
        fishGroupMap.put("blenny", FishGroup.SMALL_FISH);
        fishGroupMap.put("wrasse", FishGroup.SMALL_FISH);
        fishGroupMap.put("damselfish", FishGroup.SMALL_FISH);

        // Medium Fish (40-120cm, 500g-15kg)
        fishGroupMap.put("cod", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("salmon", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("bass", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("carp", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("catfish", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("pike", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("walleye", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("muskellunge", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("zander", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("barramundi", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("snapper", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("drum", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("bonefish", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("bonito", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("bluefish", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("snook", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("pollock", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("atlantic_cod", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("pacific_cod", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("greenland_cod", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("chinook_salmon", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("coho_salmon", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("sockeye_salmon", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("pink_salmon", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("chum_salmon", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("largemouth_bass", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("smallmouth_bass", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("striped_bass", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("white_bass", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("common_carp", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("mirror_carp", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("leather_carp", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("grass_carp", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("bighead_carp", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("silver_carp", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("channel_catfish", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("blue_catfish", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("flathead_catfish", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("northern_pike", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("tiger_muskie", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("chain_pickerel", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("redfin_pickerel", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("red_drum", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("black_drum", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("sheepshead", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("permit", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("pompano", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("little_tunny", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("skipjack_tuna", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("dogfish", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("hake", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("ling", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("saithe", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("coalfish", FishGroup.MEDIUM_FISH);
        fishGroupMap.put("wolf_eel", FishGroup.MEDIUM_FISH);

        // Large Fish (120-300cm, 15-100kg)
        fishGroupMap.put("grouper", FishGroup.LARGE_FISH);
        fishGroupMap.put("cobia", FishGroup.LARGE_FISH);
        fishGroupMap.put("trevally", FishGroup.LARGE_FISH);
        // A path such as "raw_yellowfin_tuna" resolves to LARGE_FISH through this 14-character
        // key, which is tried before the 4-character "tuna" key that maps to VERY_LARGE_FISH.
        fishGroupMap.put("yellowfin_tuna", FishGroup.LARGE_FISH);
        fishGroupMap.put("dogtooth_tuna", FishGroup.LARGE_FISH);
        fishGroupMap.put("sailfish", FishGroup.LARGE_FISH);
        fishGroupMap.put("tarpon", FishGroup.LARGE_FISH);
        fishGroupMap.put("wahoo", FishGroup.LARGE_FISH);
        fishGroupMap.put("amberjack", FishGroup.LARGE_FISH);
        fishGroupMap.put("giant_trevally", FishGroup.LARGE_FISH);
        fishGroupMap.put("kingfish", FishGroup.LARGE_FISH);
        fishGroupMap.put("lingcod", FishGroup.LARGE_FISH);
        fishGroupMap.put("paddlefish", FishGroup.LARGE_FISH);
        fishGroupMap.put("alligator_gar", FishGroup.LARGE_FISH);
        fishGroupMap.put("arapaima", FishGroup.LARGE_FISH);
        fishGroupMap.put("atlantic_sturgeon", FishGroup.LARGE_FISH);
        fishGroupMap.put("lake_sturgeon", FishGroup.LARGE_FISH);
        fishGroupMap.put("green_sturgeon", FishGroup.LARGE_FISH);
        fishGroupMap.put("atlantic_sailfish", FishGroup.LARGE_FISH);
        fishGroupMap.put("pacific_sailfish", FishGroup.LARGE_FISH);
        fishGroupMap.put("indo-pacific_sailfish", FishGroup.LARGE_FISH);
        fishGroupMap.put("atlantic_tarpon", FishGroup.LARGE_FISH);
        fishGroupMap.put("indo-pacific_tarpon", FishGroup.LARGE_FISH);
        fishGroupMap.put("king_mackerel", FishGroup.LARGE_FISH);
        fishGroupMap.put("spanish_mackerel", FishGroup.LARGE_FISH);
        fishGroupMap.put("cero_mackerel", FishGroup.LARGE_FISH);
        fishGroupMap.put("yellowtail_kingfish", FishGroup.LARGE_FISH);
        fishGroupMap.put("california_yellowtail", FishGroup.LARGE_FISH);
        fishGroupMap.put("giant_barracuda", FishGroup.LARGE_FISH);
        fishGroupMap.put("great_barracuda", FishGroup.LARGE_FISH);
        fishGroupMap.put("blacktip_reef_shark", FishGroup.LARGE_FISH);
        fishGroupMap.put("whitetip_reef_shark", FishGroup.LARGE_FISH);
        fishGroupMap.put("nurse_shark", FishGroup.LARGE_FISH);
        fishGroupMap.put("leopard_shark", FishGroup.LARGE_FISH);
        fishGroupMap.put("sevengill_shark", FishGroup.LARGE_FISH);
        fishGroupMap.put("sixgill_shark", FishGroup.LARGE_FISH);
        fishGroupMap.put("sand_tiger_shark", FishGroup.LARGE_FISH);
        fishGroupMap.put("sandbar_shark", FishGroup.LARGE_FISH);
        fishGroupMap.put("dusky_shark", FishGroup.LARGE_FISH);
        fishGroupMap.put("spinner_shark", FishGroup.LARGE_FISH);
        fishGroupMap.put("lemon_shark", FishGroup.LARGE_FISH);
        fishGroupMap.put("blue_shark", FishGroup.LARGE_FISH);
        fishGroupMap.put("shortfin_mako_shark", FishGroup.LARGE_FISH);
        fishGroupMap.put("longfin_mako_shark", FishGroup.LARGE_FISH);
        fishGroupMap.put("porbeagle_shark", FishGroup.LARGE_FISH);
        fishGroupMap.put("salmon_shark", FishGroup.LARGE_FISH);
        fishGroupMap.put("silky_shark", FishGroup.LARGE_FISH);
        fishGroupMap.put("tope_shark", FishGroup.LARGE_FISH);
        fishGroupMap.put("school_shark", FishGroup.LARGE_FISH);
        fishGroupMap.put("smooth-hound", FishGroup.LARGE_FISH);
        fishGroupMap.put("spiny_dogfish", FishGroup.LARGE_FISH);

        // Very Large Fish (300-600cm, 100-1500kg)
        fishGroupMap.put("tuna", FishGroup.VERY_LARGE_FISH);
        fishGroupMap.put("mahi_mahi", FishGroup.VERY_LARGE_FISH);
        fishGroupMap.put("sturgeon", FishGroup.VERY_LARGE_FISH);
        fishGroupMap.put("halibut", FishGroup.VERY_LARGE_FISH);
        fishGroupMap.put("giant_sea_bass", FishGroup.VERY_LARGE_FISH);
        fishGroupMap.put("goliath_grouper", FishGroup.VERY_LARGE_FISH);
        fishGroupMap.put("opah", FishGroup.VERY_LARGE_FISH);
        fishGroupMap.put("atlantic_halibut", FishGroup.VERY_LARGE_FISH);
        fishGroupMap.put("pacific_halibut", FishGroup.VERY_LARGE_FISH);
        fishGroupMap.put("greenland_halibut", FishGroup.VERY_LARGE_FISH);
        fishGroupMap.put("white_sturgeon", FishGroup.VERY_LARGE_FISH);
        fishGroupMap.put("swordfish", FishGroup.VERY_LARGE_FISH);
        fishGroupMap.put("marlin", FishGroup.VERY_LARGE_FISH);
        fishGroupMap.put("bluefin_tuna", FishGroup.VERY_LARGE_FISH);
        fishGroupMap.put("black_marlin", FishGroup.VERY_LARGE_FISH);
        fishGroupMap.put("blue_marlin", FishGroup.VERY_LARGE_FISH);
        fishGroupMap.put("white_marlin", FishGroup.VERY_LARGE_FISH);
        // "tiger_shark" (11 characters) is tried before "shark" (5 characters), so a tiger shark
        // item lands in VERY_LARGE_FISH instead of the GIANT_FISH group that plain "shark" gives.
        fishGroupMap.put("tiger_shark", FishGroup.VERY_LARGE_FISH);
        fishGroupMap.put("hammerhead_shark", FishGroup.VERY_LARGE_FISH);
        fishGroupMap.put("mako_shark", FishGroup.VERY_LARGE_FISH);
        fishGroupMap.put("thresher_shark", FishGroup.VERY_LARGE_FISH);
        fishGroupMap.put("bull_shark", FishGroup.VERY_LARGE_FISH);
        fishGroupMap.put("manta_ray", FishGroup.VERY_LARGE_FISH);
        fishGroupMap.put("oarfish", FishGroup.VERY_LARGE_FISH);
        fishGroupMap.put("atlantic_bluefin_tuna", FishGroup.VERY_LARGE_FISH);
        fishGroupMap.put("pacific_bluefin_tuna", FishGroup.VERY_LARGE_FISH);
        fishGroupMap.put("southern_bluefin_tuna", FishGroup.VERY_LARGE_FISH);
        fishGroupMap.put("indo-pacific_blue_marlin", FishGroup.VERY_LARGE_FISH);
        fishGroupMap.put("striped_marlin", FishGroup.VERY_LARGE_FISH);
        fishGroupMap.put("broadbill_swordfish", FishGroup.VERY_LARGE_FISH);
        fishGroupMap.put("great_hammerhead_shark", FishGroup.VERY_LARGE_FISH);
        fishGroupMap.put("scalloped_hammerhead_shark", FishGroup.VERY_LARGE_FISH);
        fishGroupMap.put("smooth_hammerhead_shark", FishGroup.VERY_LARGE_FISH);
        fishGroupMap.put("common_thresher_shark", FishGroup.VERY_LARGE_FISH);
        fishGroupMap.put("bigeye_thresher_shark", FishGroup.VERY_LARGE_FISH);
        fishGroupMap.put("pelagic_thresher_shark", FishGroup.VERY_LARGE_FISH);
        fishGroupMap.put("giant_manta_ray", FishGroup.VERY_LARGE_FISH);
        fishGroupMap.put("reef_manta_ray", FishGroup.VERY_LARGE_FISH);
        fishGroupMap.put("giant_freshwater_stingray", FishGroup.VERY_LARGE_FISH);
        fishGroupMap.put("mekong_giant_catfish", FishGroup.VERY_LARGE_FISH);
        fishGroupMap.put("vundu_catfish", FishGroup.VERY_LARGE_FISH);
        fishGroupMap.put("goonch_catfish", FishGroup.VERY_LARGE_FISH);
        fishGroupMap.put("piraiba_catfish", FishGroup.VERY_LARGE_FISH);
        fishGroupMap.put("laulao_catfish", FishGroup.VERY_LARGE_FISH);
        fishGroupMap.put("greenland_shark", FishGroup.VERY_LARGE_FISH);
        fishGroupMap.put("pacific_sleeper_shark", FishGroup.VERY_LARGE_FISH);
        fishGroupMap.put("southern_sleeper_shark", FishGroup.VERY_LARGE_FISH);
        fishGroupMap.put("megamouth_shark", FishGroup.VERY_LARGE_FISH);
        fishGroupMap.put("wels_catfish", FishGroup.VERY_LARGE_FISH);

        // Giant Fish (600-1880cm, 1.5-42 tons)
        fishGroupMap.put("shark", FishGroup.GIANT_FISH);
        fishGroupMap.put("whale", FishGroup.GIANT_FISH);
        fishGroupMap.put("beluga_sturgeon", FishGroup.GIANT_FISH);
        fishGroupMap.put("great_white_shark", FishGroup.GIANT_FISH);
        fishGroupMap.put("whale_shark", FishGroup.GIANT_FISH);
        fishGroupMap.put("basking_shark", FishGroup.GIANT_FISH);
        fishGroupMap.put("ocean_sunfish", FishGroup.GIANT_FISH);
        fishGroupMap.put("kaluga_sturgeon", FishGroup.GIANT_FISH);
        fishGroupMap.put("hausen", FishGroup.GIANT_FISH);
        fishGroupMap.put("ganges_shark", FishGroup.GIANT_FISH);
        fishGroupMap.put("speartooth_shark", FishGroup.GIANT_FISH);
        fishGroupMap.put("northern_river_shark", FishGroup.GIANT_FISH);
        fishGroupMap.put("bizant_river_shark", FishGroup.GIANT_FISH);
        fishGroupMap.put("irrawaddy_river_shark", FishGroup.GIANT_FISH);
        fishGroupMap.put("borneo_river_shark", FishGroup.GIANT_FISH);
        fishGroupMap.put("new_guinea_river_shark", FishGroup.GIANT_FISH);
    }

    /**
     * Each class holds an integer size range in centimetres and an integer weight range in grams.
     * Neighbouring classes share their boundary value; for example, 15 cm is the top of TINY_FISH
     * and the bottom of SMALL_FISH. The largest bound, 42,000,000 g, fits in an int with plenty of
     * room.
     */
    public enum FishGroup {
        TINY_FISH(5, 15, 10, 50),                // 5-15 cm, 10-50 g
        SMALL_FISH(15, 40, 50, 500),            // 15-40 cm, 50-500 g
        MEDIUM_FISH(40, 120, 500, 15000),          // 40-120 cm, 500g-15 kg
        LARGE_FISH(120, 300, 15000, 100000),           // 120-300 cm, 15-100 kg
        VERY_LARGE_FISH(300, 600, 100000, 1500000), // 300-600 cm, 100-1500 kg
        GIANT_FISH(600, 1880, 1500000, 42000000);       // 600-1880 cm, 1.5-42 tons

        /**
         * generateForGroup reads these values through the getters, while calculateRarity reads
         * minWeight and maxWeight directly, which the nested class is allowed to do.
         */
        private final int minSize, maxSize;
        private final int minWeight, maxWeight;

        FishGroup(int minSize, int maxSize, int minWeight, int maxWeight) {
            this.minSize = minSize;
            this.maxSize = maxSize;
            this.minWeight = minWeight;
            this.maxWeight = maxWeight;
        }

        public int getMinSize() { return minSize; }
        public int getMaxSize() { return maxSize; }
        public int getMinWeight() { return minWeight; }
        public int getMaxWeight() { return maxWeight; }
    }

    /**
     * Holds the result of one roll: size in cm, weight in g, the item that was caught and the
     * class it was rolled in. All fields are final and set only by the constructor.
     */
    public static class FishProperties {
        private final int size;  // in cm
        private final int weight; // in g
        private final Item fishItem;
        private final FishGroup group;

        public FishProperties(int size, int weight, Item fishItem, FishGroup group) {
            this.size = size;
            this.weight = weight;
            this.fishItem = fishItem;
            this.group = group;
        }

        /**
         * The largest matching unit is used. 1,500,000 g gives "1.50 t", 15,000 g gives "15.0 kg"
         * and 999 g gives "999 g". String.format uses the default locale, so the decimal separator
         * follows it.
         */
        public String getFormattedWeight() {
            if (weight >= 1_000_000) {
                return String.format("%.2f t", weight / 1_000_000.0);
            } else if (weight >= 1000) {
                return String.format("%.1f kg", weight / 1000.0);
            } else {
                return String.format("%d g", weight);
            }
        }

        /**
         * Rarity depends only on weight, not size. It is the weight's position between its group's
         * minimum and maximum, as a percentage. Example for MEDIUM_FISH (500 to 15,000 g): 14,275
         * g gives 13,775 / 14,500 = 95%, which is EPIC; 12,100 g gives 80%, which is RARE; 9,200 g
         * gives 60%, which is UNCOMMON.
         */
        public Rarity calculateRarity() {
            // The cast to double comes before the division. Without it, integer division would
            // give 0 for every weight below the maximum, and every fish would be COMMON.
            double weightPercentile = (weight - group.minWeight) / (double)(group.maxWeight - group.minWeight) * 100;

            if (weightPercentile >= 95) {
                return Rarity.EPIC;
            } else if (weightPercentile >= 80) {
                return Rarity.RARE;
            } else if (weightPercentile >= 60) {
                return Rarity.UNCOMMON;
            } else {
                return Rarity.COMMON;
            }
        }

        /**
         * Appends two gray lines to the caller's list, size first and then weight. Each is built
         * from its key string, with the formatted value as the argument.
         */
        public void addTooltipInfo(List<Component> tooltip) {
            tooltip.add(Component.m_237110_("item.fishing_plus.fish.tooltip.size", getFormattedSize())
                    .m_130940_(ChatFormatting.GRAY));
            tooltip.add(Component.m_237110_("item.fishing_plus.fish.tooltip.weight", getFormattedWeight())
                    .m_130940_(ChatFormatting.GRAY));
        }

        /**
         * Size is a whole number of centimetres, so no unit scaling is needed, unlike weight.
         */
        public String getFormattedSize() {
            return String.format("%d cm", size);
        }

        public Item getFishItem() { return fishItem; }
        public int getSize() { return size; }
        public int getWeight() { return weight; }
        public FishGroup getGroup() { return group; }
    }

    /**
     * Lookup has three stages. First, the first table key contained in the registry path wins,
     * with longer keys tried first. Next come the listed vanilla items. Last come keyword checks,
     * then a hash-based pick. An item with no registry key skips both name-based stages and ends
     * in MEDIUM_FISH unless it is one of the vanilla items.
     */
    public static FishGroup getFishGroup(Item item) {
        ResourceLocation registryName = ForgeRegistries.ITEMS.getKey(item);

        // Check for specific fish names in the registry name
        if (registryName != null) {
            String path = registryName.m_135815_();

            // The match is a substring test anywhere in the path. A prefix or suffix such as
            // "cooked_salmon" still finds "salmon" and returns MEDIUM_FISH.
            for (Map.Entry<String, FishGroup> entry : fishGroupMap.entrySet()) {
                if (path.contains(entry.getKey())) {
                    return entry.getValue();
                }
            }
        }

        // Default groups for vanilla items
        if (item == Items.f_42526_ || item == Items.f_42527_) {
            // These identity checks run only after the table finds no key. A vanilla item whose
            // path contains a listed name already got the table's group above.
            return FishGroup.MEDIUM_FISH;
        } else if (item == Items.f_42528_ || item == Items.f_42529_) {
            return FishGroup.SMALL_FISH;
        }

        // Fallback to name-based detection if not found directly
        if (registryName != null) {
            String path = registryName.m_135815_();

            // The order of these tests decides ties. A path containing both "giant" and "tiny"
            // becomes GIANT_FISH, because that test comes first.
            if (path.contains("giant") || path.contains("whale") || path.contains("shark")) {
                return FishGroup.GIANT_FISH;
            } else if (path.contains("large")) {
                return FishGroup.LARGE_FISH;
            } else if (path.contains("tiny") || path.contains("minnow")) {
                return FishGroup.TINY_FISH;
            }

            // Use registry name hash for deterministic but distributed results
            int hashCode = registryName.toString().hashCode();
            // The hash covers the full id, namespace included, and String.hashCode is fixed by the
            // language. The same id therefore gets the same class on every run. Only the four
            // smaller classes are offered here, so an unknown item is never placed in
            // VERY_LARGE_FISH or GIANT_FISH by this branch.
            FishGroup[] groups = {
                    FishGroup.TINY_FISH,
                    FishGroup.SMALL_FISH,
                    FishGroup.MEDIUM_FISH,
                    FishGroup.LARGE_FISH
            };
            // Example: a hash of 10 gives 10 % 4 = 2, which selects MEDIUM_FISH; a hash of -7
            // gives 7 % 4 = 3, which selects LARGE_FISH.
            int index = Math.abs(hashCode) % groups.length;
            return groups[index];
        }

        // Default fallback
        return FishGroup.MEDIUM_FISH;
    }

    /**
     * Group lookup and rolling are separate steps. Callers get a group chosen by name and a size
     * and weight rolled within it, in one call.
     */
    public static FishProperties generateFishProperties(Item item, Player player) {
        FishGroup group = getFishGroup(item);
        return generateForGroup(group, item, player);
    }

    /**
     * Each call consumes two or more draws from the shared Random: one base draw, one extra draw
     * per luck level and one for weight jitter. The player may be null, which counts as luck level
     * 0.
     */
    private static FishProperties generateForGroup(FishGroup group, Item fishItem, Player player) {
        int luckOfTheSeaLevel = 0;
        if (player != null) {
            // The level for the player comes from EnchantmentHelper and is stored as
            // luckOfTheSeaLevel. Each level adds one more draw in the loop below.
            luckOfTheSeaLevel = EnchantmentHelper.m_44836_(Enchantments.f_44953_, player);
        }

        // Generate a uniform base random value
        double basePercentile = random.nextDouble();

        // Apply luck bonus
        for (int i = 0; i < luckOfTheSeaLevel; i++) {
            // Keeping the best of level+1 uniform draws pushes the base value upward. Its expected
            // value is (n+1)/(n+2): 0.5 with no luck, about 0.67 at level 1 and 0.8 at level 3.
            // The upper bound stays below 1.
            basePercentile = Math.max(basePercentile, random.nextDouble());
        }

        // Derive size and weight percentiles from the base value
        double sizePercentile = basePercentile;
        // Weight follows size with a uniform offset in [-0.15, 0.15), so heavy fish are usually
        // long ones. Example: a base of 0.73 and a jitter draw of 0.9 give 0.73 + 0.4 * 0.3 =
        // 0.85.
        double weightPercentile = sizePercentile + (random.nextDouble() - 0.5) * 0.3; // Weight varies around the size percentile

        // Clamp the weight percentile to valid range
        weightPercentile = Math.max(0.0, Math.min(1.0, weightPercentile));

        // Calculate actual values based on ranges
        int size = group.getMinSize() + (int) (sizePercentile * (group.getMaxSize() - group.getMinSize()));
        // Truncating to int keeps values in range. Size stays between min and max-1, because the
        // size percentile is below 1. Weight can reach the maximum when the clamped percentile is
        // exactly 1.0. Example for TINY_FISH with 0.73 and 0.85: size is 5 + (int)(7.3) = 12 cm
        // and weight is 10 + (int)(34.0) = 44 g. calculateRarity then gives (34/40) * 100 = 85%,
        // which is RARE.
        int weight = group.getMinWeight() + (int) (weightPercentile * (group.getMaxWeight() - group.getMinWeight()));

        // The group stored here is the one the ranges came from, so calculateRarity later measures
        // the weight against the same bounds.
        return new FishProperties(size, weight, fishItem, group);
    }

    /**
     * This is a tag test on the value m_7968_ returns, against ModTags.FISHES. It is independent
     * of fishGroupMap: an item can be in the tag without a table entry, and the reverse is also
     * possible.
     */
    public static boolean isFish(Item item) {
        return item.m_7968_().m_204117_(ModTags.FISHES);
    }
}
