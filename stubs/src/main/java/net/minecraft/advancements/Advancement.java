// Stand-in for Minecraft 1.20.1.
package net.minecraft.advancements;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.ForgeRegistries;

public class Advancement {
    private final ResourceLocation id;
    private final JsonObject json;

    public Advancement(ResourceLocation id, JsonObject json) {
        this.id = id;
        this.json = json;
    }

    public ResourceLocation getId() { return id; }

    public JsonObject serializeToJson() { return json; }

    public static class Builder {
        private final boolean sendsTelemetryEvent;
        private final Map<String, JsonObject> criteria = new LinkedHashMap<>();
        private ResourceLocation parentId;
        private JsonObject display;
        private AdvancementRewards.Builder rewards;
        private RequirementsStrategy requirements = RequirementsStrategy.AND;

        private Builder(boolean sendsTelemetryEvent) { this.sendsTelemetryEvent = sendsTelemetryEvent; }

        public static Builder m_138353_() { return new Builder(true); }

        public static Builder recipeAdvancement() { return new Builder(false); }

        public Builder m_138398_(Advancement parent) { return m_138396_(parent.getId()); }

        public Builder m_138396_(ResourceLocation parentId) {
            this.parentId = parentId;
            return this;
        }

        /**
         * Only each text's translation key and the icon's item id are kept here; the game writes
         * full component JSON and the icon's NBT.
         */
        public Builder m_138362_(ItemStack icon, Component title, Component description, ResourceLocation background, FrameType frame, boolean showToast, boolean announceChat, boolean hidden) {
            JsonObject iconJson = new JsonObject();
            iconJson.addProperty("item", ForgeRegistries.ITEMS.getKey(icon.m_41720_()).toString());
            display = new JsonObject();
            display.add("icon", iconJson);
            display.add("title", text(title));
            display.add("description", text(description));
            display.addProperty("frame", frame.name().toLowerCase(Locale.ROOT));
            display.addProperty("show_toast", showToast);
            display.addProperty("announce_to_chat", announceChat);
            display.addProperty("hidden", hidden);
            if (background != null) display.addProperty("background", background.toString());
            return this;
        }

        private static JsonObject text(Component component) {
            JsonObject json = new JsonObject();
            json.addProperty("translate", ((MutableComponent) component).getKey());
            return json;
        }

        public Builder m_138386_(String name, CriterionTriggerInstance instance) {
            JsonObject criterion = new JsonObject();
            criterion.addProperty("trigger", instance.getCriterion().toString());
            criterion.add("conditions", instance.serializeToJson());
            criteria.put(name, criterion);
            return this;
        }

        public Builder m_138354_(AdvancementRewards.Builder rewards) {
            this.rewards = rewards;
            return this;
        }

        public Builder m_138360_(RequirementsStrategy requirements) {
            this.requirements = requirements;
            return this;
        }

        public JsonObject m_138400_() {
            JsonObject json = new JsonObject();
            if (parentId != null) json.addProperty("parent", parentId.toString());
            if (display != null) json.add("display", display);
            if (rewards != null) json.add("rewards", rewards.serializeToJson());
            JsonObject criteriaJson = new JsonObject();
            criteria.forEach(criteriaJson::add);
            json.add("criteria", criteriaJson);
            json.add("requirements", new Gson().toJsonTree(requirements.createRequirements(criteria.keySet())));
            json.addProperty("sends_telemetry_event", sendsTelemetryEvent);
            return json;
        }

        /**
         * The file helper is ignored and nothing is checked; Forge's save throws
         * IllegalStateException when the parent advancement cannot be found.
         */
        public Advancement save(Consumer<Advancement> saver, ResourceLocation id, ExistingFileHelper fileHelper) {
            Advancement advancement = new Advancement(id, m_138400_());
            saver.accept(advancement);
            return advancement;
        }
    }
}
