package net.fentevan.fishing_plus;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.loading.StandInLoader;

/** Loads the mod once through the stand-in's loader, as Forge would, and starts a fresh single-player world for each test. */
public abstract class ModTest {
    protected static final Minecraft mc = Minecraft.m_91087_();
    protected ServerPlayer player;

    @BeforeAll
    static void loadMod() {
        StandInLoader.load();
    }

    @BeforeEach
    void startWorld() {
        player = mc.startWorld("Angler");
    }

    /** Casts a fishing rod, lets the loot bite and reels it in, as the player's two right-clicks do. */
    protected void reelIn(ItemStack... loot) {
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42523_));
        player.useItem(InteractionHand.MAIN_HAND);
        player.f_36083_.bite(loot);
        player.useItem(InteractionHand.MAIN_HAND);
    }

    /** Plays the minigame as a player would: each tick, SPACE when a circle drawn on the ring is in the target zone. */
    protected void playMinigame(int maxTicks) throws InterruptedException {
        Screen minigame = mc.f_91080_;
        // Stops once the minigame's screen is replaced, or after maxTicks.
        for (int tick = 0; tick < maxTicks && mc.f_91080_ == minigame; tick++) {
            mc.tick();
            // Checked again after the tick, which may have closed the minigame, so the key press
            // never goes to another screen.
            if (mc.f_91080_ == minigame && circleInZone(mc.render(0, 0))) mc.keyPress(32);
            // 50 ms is one tick at Minecraft's 20 ticks per second.
            Thread.sleep(50);
        }
    }

    private boolean circleInZone(GuiGraphics graphics) {
        int centerX = (mc.f_91080_.f_96543_ - 256) / 2 + 128 - 8;
        int centerY = (mc.f_91080_.f_96544_ - 256) / 2 - 15 + 135 - 8;
        return graphics.textures.stream().filter(t -> t.what().endsWith("/circle.png")).anyMatch(t -> {
            // atan2 gives -180..180; adding 360 and taking % 360 maps it to 0..360. A circle drawn
            // 10 above the centre gives atan2(-10, 0) = -90, so 270.
            double degrees = (Math.toDegrees(Math.atan2(t.y() - centerY, t.x() - centerX)) + 360) % 360;
            // The zone is the 54 degrees around 270, which, with y growing downward, is straight
            // above the centre.
            return degrees >= 243 && degrees <= 297;
        });
    }

    protected List<String> screenText() {
        return mc.render(0, 0).strings;
    }
}
