/*
 * Runs a timed ring-and-bar fishing minigame on the client and, on a win, reports success to the
 * server. fishPosition (0–100) starts at 50, sinks once per elapsed second and rises when a space
 * press catches moving circles inside the target arc. m_7856_ captures start timestamps and
 * computes the per-catch difficulty values. m_86600_ advances the circles, spawns new ones,
 * applies sinking and checks the 92/5 win/loss thresholds. m_88315_ draws the ring, circles, cover
 * and progress bar from this shared state. A win sends FishingSuccessC2SPacket and opens
 * FishCaughtScreen; a loss or Escape closes the screen with nothing sent.
 */
package net.fentevan.fishing_plus.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.fentevan.fishing_plus.config.ModConfig;
import net.fentevan.fishing_plus.fish.FishData;
import net.fentevan.fishing_plus.network.ModMessages;
import net.fentevan.fishing_plus.network.packet.FishingSuccessC2SPacket;
import net.fentevan.fishing_plus.sound.ModSounds;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;

public class FishingMinigameScreen extends Screen {
    /**
     * Each texture below is drawn whole, with its texture size passed equal to its draw size, so
     * no sub-region is sampled.
     */
    private static final ResourceLocation PROGRESS_BAR = new ResourceLocation("fishing_plus",
            "textures/gui/fishing/progress_bar.png");
    private static final ResourceLocation PROGRESS_BAR_FILL = new ResourceLocation("fishing_plus",
            "textures/gui/fishing/progress_bar_fill.png");
    private static final ResourceLocation RING = new ResourceLocation("fishing_plus",
            "textures/gui/fishing/ring.png");
    private static final ResourceLocation TARGET_ZONE_GOOD = new ResourceLocation("fishing_plus",
            "textures/gui/fishing/target_zone_good.png");
    private static final ResourceLocation TARGET_ZONE_PERFECT = new ResourceLocation("fishing_plus",
            "textures/gui/fishing/target_zone_perfect.png");
    private static final ResourceLocation CIRCLE = new ResourceLocation("fishing_plus",
            "textures/gui/fishing/circle.png");
    private static final ResourceLocation LOWER_COVER = new ResourceLocation("fishing_plus",
            "textures/gui/fishing/lower_cover.png");
    private static final ResourceLocation FISH_INDICATOR = new ResourceLocation("fishing_plus",
            "textures/gui/fishing/fish_indicator.png");
    private static final ResourceLocation BACKGROUND = new ResourceLocation("fishing_plus",
            "textures/gui/fishing/minigame_background.png");

    private static final int SLOTS_BACKGROUND_WIDTH = 32;
    private static final int SLOTS_BACKGROUND_HEIGHT = 120;
    private static final int SLOTS_SPACING = 12;

    private ItemStack[] displayItems;

    /**
     * Pixel sizes used directly in drawing; the ring, both zone overlays and the lower cover share
     * the RING_SIZE square origin.
     */
    private static final int PROGRESS_BAR_WIDTH = 32;
    private static final int PROGRESS_BAR_HEIGHT = 200;
    private static final int RING_SIZE = 256;
    private static final int CIRCLE_SIZE = 16;
    private static final int FISH_INDICATOR_WIDTH = 24;
    private static final int FISH_INDICATOR_HEIGHT = 12;

    /**
     * fishPosition is checked against these once per m_86600_; the win test runs first, so
     * reaching 92 ends the game even if the same update would also pass the loss check.
     */
    private static final float LOSING_THRESHOLD = 5.0f;
    private static final float WINNING_THRESHOLD = 92.0f;

    /**
     * During the first INITIAL_PHASE_DURATION milliseconds the spawn delay is 0, so a circle is
     * added on every update until MAX_ACTIVE_CIRCLES are live; afterwards at most one is added per
     * 500 ms.
     */
    private static final int MAX_ACTIVE_CIRCLES = 4;
    private static final long INITIAL_SPAWN_DELAY = 0;
    private static final long NORMAL_SPAWN_DELAY = 500;
    private static final long INITIAL_PHASE_DURATION = 5000;

    private long lastCircleSpawnTime;

    /**
     * Progress on the 0–100 scale; every change to it is clamped to that range, and it maps onto
     * the bar height in renderProgressBar.
     */
    private float fishPosition = 50.0f;
    private long gameStartTime = 0;

    private final List<CircleElement> activeCircles = new ArrayList<>();

    private static final int RING_Y_OFFSET = -15;

    /**
     * Zones are in degrees of a circle's angle after it is reduced to 0–360. The perfect range
     * lies inside the good range, so handleSpacePress tests perfect first. Around 270°, sin is -1,
     * which places the zone above the ring centre on screen because y grows downward.
     */
    private static final float PERFECT_ZONE_START = 260f;
    private static final float PERFECT_ZONE_END = 280f;
    private static final float GOOD_ZONE_START = 240f;
    private static final float GOOD_ZONE_END = 300f;
    private static final float BASE_CIRCLE_SPEED = 4.0f;  // Alap sebesség
    private static final float SPEED_VARIATION = 0.8f;      // Maximum sebesség ingadozás

    /**
     * Set in m_7856_ from f_96543_ and f_96544_ halved.
     */
    private int centerX, centerY;

    /**
     * uniformScale is the smaller of the two ratios to 1920x1080. For example, f_96543_ 960 and
     * f_96544_ 720 give scaleX 0.5, scaleY about 0.667, and uniformScale 0.5.
     */
    private static final int BASE_WIDTH = 1920;
    private static final int BASE_HEIGHT = 1080;
    private float scaleX;
    private float scaleY;
    private float uniformScale;

    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Fallback sink step per second, used when the catch is not a fish or its fishType maps to no
     * group.
     */
    private static final float PASSIVE_SINK_RATE = 2.0f;

    /**
     * The circle path radius is (int)(256 * 0.65) / 2 = 166 / 2 = 83, and renderCircles draws
     * circles 8 pixels inside that, at 75.
     */
    private static final float RING_RADIUS_SCALE = 0.65f;

    private static final int PERFECT_ZONE_POINTS = 10;
    private static final int GOOD_ZONE_POINTS = 5;

    /**
     * Wall-clock millisecond timestamp of the last sink step; it resets only when a step is
     * applied.
     */
    private long lastPassiveSinkTime;
    /**
     * Rebuilt from zero on each space press as the sum of points from every circle caught in that
     * press.
     */
    private int currentMovePoints = 0;

    private static final float MAX_PASSIVE_SINK_RATE = 8.0f;
    private static final float MIN_PASSIVE_SINK_RATE = 1.0f;

    private static final int MAX_PERFECT_ZONE_POINTS = 20;
    private static final int MIN_PERFECT_ZONE_POINTS = 6;
    private static final int MAX_GOOD_ZONE_POINTS = 10;
    private static final int MIN_GOOD_ZONE_POINTS = 3;

    private static final float SPEED_INCREASE_PER_HIT = 1.0f;    // Kicsi növekedés, csak a kör sebességét befolyásolja
    private static final float SPEED_DECREASE_ON_MISS = 0.2f;    // Kisebb csökkenés
    private float currentSpeedModifier = 0.0f;                   // Nem befolyásolja a WINNING_THRESHOLD-t

    private static final float MAX_CIRCLE_SPEED = 20f;  // Maximum kör sebesség

    /**
     * Catch details passed to the constructor; size, weight and fishType drive
     * calculateDynamicValues, and the remaining values are forwarded unchanged to FishCaughtScreen
     * on a win.
     */
    private final boolean isFish;
    private final int fishSize;
    private final int fishWeight;

    /**
     * These stay at 0 until calculateDynamicValues runs at the end of m_7856_, so sinking and hit
     * scoring only work correctly after that call.
     */
    private float dynamicPassiveSinkRate;
    private int dynamicPerfectZonePoints;
    private int dynamicGoodZonePoints;
    private final int fishType;
    private final int totalCaught;
    private final int recordSize;
    private final int recordWeight;
    private final ItemStack fishStack;

    /**
     * Only stores the arguments; timing, layout and difficulty values are computed later in
     * m_7856_.
     */
    public FishingMinigameScreen(ItemStack fishStack, int difficulty, int fishType, boolean isFish, int fishSize,
            int fishWeight, int totalCaught, int recordSize, int recordWeight) {
        super(Component.m_237115_("screen.fishing_plus.minigame"));
        this.fishStack = fishStack;
        this.isFish = isFish;
        this.fishSize = fishSize;
        this.fishWeight = fishWeight;
        this.fishType = fishType;
        this.totalCaught = totalCaught;
        this.recordSize = recordSize;
        this.recordWeight = recordWeight;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Scales are derived here rather than in the constructor because they depend on f_96543_
        // and f_96544_.
        scaleX = (float) this.f_96543_ / BASE_WIDTH;
        scaleY = (float) this.f_96544_ / BASE_HEIGHT;
        uniformScale = Math.min(scaleX, scaleY);

        centerX = this.f_96543_ / 2;
        centerY = this.f_96544_ / 2;

        // All three timestamps start together, so the first sink step happens one second in and
        // the spawn phase timer begins now.
        gameStartTime = System.currentTimeMillis();
        lastCircleSpawnTime = System.currentTimeMillis();
        lastPassiveSinkTime = System.currentTimeMillis();

        // This flag is set true here and set back to false in m_7861_. The null checks skip it
        // when either object is absent.
        if (this.f_96541_ != null && this.f_96541_.f_91066_ != null) {
            this.f_96541_.f_91066_.f_92062_ = true;
        }

        playFishBiteSound();
        calculateDynamicValues();
    }

    /**
     * Picks a sink rate and point values for this catch. It starts from a per-group base, raises
     * the sink rate by up to 30% with weight and lowers the point values by up to 30% with size,
     * each measured as a fraction of the group's min–max range.
     */
    private void calculateDynamicValues() {
        if (!isFish) {
            dynamicPassiveSinkRate = PASSIVE_SINK_RATE;
            dynamicPerfectZonePoints = PERFECT_ZONE_POINTS;
            dynamicGoodZonePoints = GOOD_ZONE_POINTS;
            return;
        }

        // fishType 0 and 1 map to MEDIUM_FISH and 2 and 3 to SMALL_FISH. Any other value falls
        // back to the defaults below.
        FishData.FishGroup group = null;
        switch (fishType) {
            case 0:
                group = FishData.FishGroup.MEDIUM_FISH;
                break;
            case 1:
                group = FishData.FishGroup.MEDIUM_FISH;
                break;
            case 2:
                group = FishData.FishGroup.SMALL_FISH;
                break;
            case 3:
                group = FishData.FishGroup.SMALL_FISH;
                break;
            default:
                group = null;
        }

        if (group == null) {
            dynamicPassiveSinkRate = PASSIVE_SINK_RATE;
            dynamicPerfectZonePoints = PERFECT_ZONE_POINTS;
            dynamicGoodZonePoints = GOOD_ZONE_POINTS;
            return;
        }

        float baseSinkRate;
        int basePerfectPoints;
        int baseGoodPoints;

        switch (group) {
            case TINY_FISH:
                baseSinkRate = 1.0f;
                basePerfectPoints = 18;
                baseGoodPoints = 9;
                break;
            case SMALL_FISH:
                baseSinkRate = 2.5f;
                basePerfectPoints = 14;
                baseGoodPoints = 7;
                break;
            case MEDIUM_FISH:
                baseSinkRate = 4.0f;
                basePerfectPoints = 10;
                baseGoodPoints = 5;
                break;
            case LARGE_FISH:
                baseSinkRate = 6.0f;
                basePerfectPoints = 8;
                baseGoodPoints = 4;
                break;
            case GIANT_FISH:
                baseSinkRate = 8.0f;
                basePerfectPoints = 6;
                baseGoodPoints = 3;
                break;
            default:
                baseSinkRate = PASSIVE_SINK_RATE;
                basePerfectPoints = PERFECT_ZONE_POINTS;
                baseGoodPoints = GOOD_ZONE_POINTS;
                break;
        }

        // Position of the catch inside the group's range as a fraction. For example, a weight of 3
        // in a range of 2–6 gives (3 - 2) / (6 - 2) = 0.25.
        float weightPercent = (float) (fishWeight - group.getMinWeight()) /
                (group.getMaxWeight() - group.getMinWeight());
        float sizePercent = (float) (fishSize - group.getMinSize()) /
                (group.getMaxSize() - group.getMinSize());

        // Clamping keeps out-of-range sizes or weights from pushing the results past the ±30%
        // band.
        weightPercent = Math.max(0, Math.min(1, weightPercent));
        sizePercent = Math.max(0, Math.min(1, sizePercent));

        float variationRange = 0.3f;

        // Example for a medium fish with weightPercent 1 and sizePercent 1: the sink rate is 4 *
        // 1.3 = 5.2, perfect points are (int)(10 * 0.7) = 7, and good points are (int)(5 * 0.7) =
        // 3. The int casts truncate rather than round.
        dynamicPassiveSinkRate = baseSinkRate * (1 + (weightPercent * variationRange));
        dynamicPerfectZonePoints = (int) (basePerfectPoints * (1 - (sizePercent * variationRange)));
        dynamicGoodZonePoints = (int) (baseGoodPoints * (1 - (sizePercent * variationRange)));

        // Floors of 5 and 2 mean any caught circle always adds positive points, which
        // handleSpacePress relies on to tell a hit from a miss.
        dynamicPerfectZonePoints = Math.max(5, dynamicPerfectZonePoints);
        dynamicGoodZonePoints = Math.max(2, dynamicGoodZonePoints);
    }

    @Override
    public void m_7861_() {
        super.m_7861_();
        // Undoes the flag set in m_7856_; the null checks match that method's.
        if (this.f_96541_ != null && this.f_96541_.f_91066_ != null) {
            this.f_96541_.f_91066_.f_92062_ = false;
        }
    }

    public boolean m_6913_() {
        return true;
    }

    private int scale(int value) {
        return (int) (value * uniformScale);
    }

    @Override
    public void m_86600_() {
        super.m_86600_();

        long currentTime = System.currentTimeMillis();

        // At most one sink step is applied per call. If several seconds pass between calls, only
        // one step is taken and the timer restarts from now.
        float deltaTime = (currentTime - lastPassiveSinkTime) / 1000f;
        if (deltaTime >= 1.0f) {
            fishPosition = Math.max(0.0f, fishPosition - dynamicPassiveSinkRate);
            lastPassiveSinkTime = currentTime;
        }

        // Circles move before spawning, so a circle added in this call is not advanced until the
        // next call.
        updateCircles();

        long spawnDelay = (currentTime - gameStartTime) < INITIAL_PHASE_DURATION ? INITIAL_SPAWN_DELAY
                : NORMAL_SPAWN_DELAY;
        // Both the delay and the count cap must hold; spawnNewCircle repeats the cap check.
        if (currentTime - lastCircleSpawnTime >= spawnDelay && activeCircles.size() < MAX_ACTIVE_CIRCLES) {
            spawnNewCircle();
            lastCircleSpawnTime = currentTime;
        }

        // Win and loss both replace the screen, so only one of them can fire per call.
        if (fishPosition >= WINNING_THRESHOLD) {
            onGameWon();
        } else if (fishPosition <= LOSING_THRESHOLD) {
            onGameLost();
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        renderCustomBackground(graphics);

        // The ring is centred and then shifted up by RING_Y_OFFSET. Circles are positioned from
        // this same ringX/ringY so they stay aligned with the ring.
        int ringX = (this.f_96543_ - RING_SIZE) / 2;
        int ringY = ((this.f_96544_ - RING_SIZE) / 2) + RING_Y_OFFSET;

        RenderSystem.setShaderTexture(0, RING);
        graphics.m_280163_(RING, ringX, ringY, 0, 0, RING_SIZE, RING_SIZE, RING_SIZE, RING_SIZE);

        RenderSystem.setShaderTexture(0, TARGET_ZONE_GOOD);
        graphics.m_280163_(TARGET_ZONE_GOOD, ringX, ringY, 0, 0, RING_SIZE, RING_SIZE, RING_SIZE, RING_SIZE);

        RenderSystem.setShaderTexture(0, TARGET_ZONE_PERFECT);
        graphics.m_280163_(TARGET_ZONE_PERFECT, ringX, ringY, 0, 0, RING_SIZE, RING_SIZE, RING_SIZE, RING_SIZE);

        // Circles are drawn after the zone overlays and before the cover, so the cover hides the
        // lower part of their path.
        renderCircles(graphics, ringX, ringY);

        // The 64-pixel-tall cover starts at ringY + 256 - 64 - 11 = ringY + 181.
        RenderSystem.setShaderTexture(0, LOWER_COVER);
        graphics.m_280163_(LOWER_COVER, ringX, ringY + RING_SIZE - 64 - 11, 0, 0, RING_SIZE, 64, RING_SIZE, 64);

        renderProgressBar(graphics);

        // The hint text is centred horizontally and drawn 20 pixels above the bottom edge.
        Component text = Component.m_237115_("fishing_plus.minigame.press_space");
        int textWidth = this.f_96547_.m_92852_(text);
        graphics.m_280614_(this.f_96547_, text, (this.f_96543_ - textWidth) / 2, this.f_96544_ - 20, 0xFFFFFF, true);

        super.m_88315_(graphics, mouseX, mouseY, partialTicks);
    }

    private void renderCustomBackground(GuiGraphics graphics) {
        RenderSystem.enableBlend();
        RenderSystem.setShaderTexture(0, BACKGROUND);
        // The background is stretched to the full f_96543_ by f_96544_ area in a single draw.
        graphics.m_280163_(BACKGROUND, 0, 0, 0, 0, this.f_96543_, this.f_96544_, this.f_96543_, this.f_96544_);
        RenderSystem.disableBlend();
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    private void renderProgressBar(GuiGraphics graphics) {
        RenderSystem.enableBlend();

        int barX = 20;
        // The bar sits 20 pixels from the left edge and is centred vertically.
        int barY = (this.f_96544_ - PROGRESS_BAR_HEIGHT) / 2;

        RenderSystem.setShaderTexture(0, PROGRESS_BAR);
        graphics.m_280163_(PROGRESS_BAR, barX, barY, 0, 0, PROGRESS_BAR_WIDTH, PROGRESS_BAR_HEIGHT, PROGRESS_BAR_WIDTH,
                PROGRESS_BAR_HEIGHT);

        RenderSystem.setShaderTexture(0, PROGRESS_BAR_FILL);
        graphics.m_280163_(PROGRESS_BAR_FILL, barX, barY, 0, 0, PROGRESS_BAR_WIDTH, PROGRESS_BAR_HEIGHT,
                PROGRESS_BAR_WIDTH, PROGRESS_BAR_HEIGHT);

        // Maps progress to pixels across 200 - 12 = 188 pixels of travel, with 100 at the top. At
        // fishPosition 50 the offset is (int)(188 * 0.5) = 94, and at 0 it is 188.
        int fishY = barY + (int) ((PROGRESS_BAR_HEIGHT - FISH_INDICATOR_HEIGHT) * (1 - fishPosition / 100));

        RenderSystem.setShaderTexture(0, FISH_INDICATOR);
        // The +4 offset centres the 24-pixel indicator in the 32-pixel bar.
        graphics.m_280163_(FISH_INDICATOR, barX + 4, fishY, 0, 0, FISH_INDICATOR_WIDTH, FISH_INDICATOR_HEIGHT,
                FISH_INDICATOR_WIDTH, FISH_INDICATOR_HEIGHT);

        RenderSystem.disableBlend();
    }

    private void renderRingSystem(GuiGraphics graphics) {
        RenderSystem.enableBlend();

        int ringX = (this.f_96543_ - RING_SIZE) / 2;
        int ringY = (this.f_96544_ - RING_SIZE) / 2;

        RenderSystem.setShaderTexture(0, RING);
        graphics.m_280163_(RING, ringX, ringY, 0, 0, RING_SIZE, RING_SIZE, RING_SIZE, RING_SIZE);

        RenderSystem.setShaderTexture(0, TARGET_ZONE_GOOD);
        graphics.m_280163_(TARGET_ZONE_GOOD, ringX, ringY, 0, 0, RING_SIZE, RING_SIZE, RING_SIZE, RING_SIZE);

        RenderSystem.setShaderTexture(0, TARGET_ZONE_PERFECT);
        graphics.m_280163_(TARGET_ZONE_PERFECT, ringX, ringY, 0, 0, RING_SIZE, RING_SIZE, RING_SIZE, RING_SIZE);

        RenderSystem.setShaderTexture(0, LOWER_COVER);
        graphics.m_280163_(LOWER_COVER, ringX, ringY + RING_SIZE - 64, 0, 0, RING_SIZE, 64, RING_SIZE, 64);

        RenderSystem.disableBlend();
    }

    private void renderCircles(GuiGraphics graphics, int ringX, int ringY) {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        RenderSystem.setShaderTexture(0, CIRCLE);

        // (int) binds before / 2, so the result is 166 / 2 = 83, not a rounded 83.2.
        int ringRadius = (int) (RING_SIZE * RING_RADIUS_SCALE) / 2;

        for (CircleElement circle : activeCircles) {
            // Each circle sits on a radius-75 path around the ring centre, moved by half of
            // CIRCLE_SIZE so its middle lies on the path. Its y is also shifted down 7 pixels.
            int circleX = ringX + RING_SIZE / 2 + (int) (Math.cos(circle.angle) * (ringRadius - 8)) - CIRCLE_SIZE / 2;
            int circleY = ringY + RING_SIZE / 2 + 7 + (int) (Math.sin(circle.angle) * (ringRadius - 8)) - CIRCLE_SIZE / 2;

            graphics.m_280163_(CIRCLE, circleX, circleY, 0, 0,
                    CIRCLE_SIZE, CIRCLE_SIZE, CIRCLE_SIZE, CIRCLE_SIZE);

        }

        RenderSystem.disableBlend();
    }

    private void renderLowerCover(GuiGraphics graphics) {
        int scaledRingSize = scale(RING_SIZE);
        int coverX = centerX - scaledRingSize / 2;
        int coverY = centerY + scaledRingSize / 4;

        RenderSystem.setShaderTexture(0, LOWER_COVER);
        graphics.m_280163_(LOWER_COVER, coverX, coverY, 0, 0, scaledRingSize, scaledRingSize / 4, RING_SIZE, 64);
    }

    private void renderItemSlots(GuiGraphics graphics) {
        RenderSystem.enableBlend();

        int slotsX = this.f_96543_ - SLOTS_BACKGROUND_WIDTH - 20;
        int slotsY = (this.f_96544_ - SLOTS_BACKGROUND_HEIGHT) / 2;

        RenderSystem.disableBlend();

        for (int i = 0; i < displayItems.length && i < 3; i++) {
            int itemY = slotsY + 16 + i * 28;
            if (displayItems[i] != null) {
                graphics.m_280480_(displayItems[i], slotsX + 8, itemY);
            }
        }
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Escape counts as a loss, closing the screen without sending a packet; space is consumed
        // here, and other keys go to the superclass.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            onGameLost();
            return true;
        } else if (keyCode == GLFW.GLFW_KEY_SPACE) {
            handleSpacePress();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    /**
     * Checks every live circle in one press, so several circles in the zone score together and are
     * all removed. A press with no circle in either zone costs 1 progress point and lowers the
     * speed modifier by SPEED_DECREASE_ON_MISS.
     */
    private void handleSpacePress() {
        currentMovePoints = 0;
        boolean anyCircleInZone = false;

        Iterator<CircleElement> iterator = activeCircles.iterator();
        while (iterator.hasNext()) {
            CircleElement circle = iterator.next();

            // Perfect is tested first because its range lies inside the good range. Otherwise
            // every perfect hit would be scored as good.
            if (isInPerfectZone(circle.angle)) {
                currentMovePoints += dynamicPerfectZonePoints;
                currentSpeedModifier += SPEED_INCREASE_PER_HIT;
                iterator.remove();
                anyCircleInZone = true;
                playPerfectHitSound();
            } else if (isInTargetZone(circle.angle)) {
                currentMovePoints += dynamicGoodZonePoints;
                currentSpeedModifier += SPEED_INCREASE_PER_HIT;
                iterator.remove();
                anyCircleInZone = true;
                playTargetHitSound();
            }
        }

        // Example: one perfect hit at 10 points plus one good hit at 5 moves fishPosition from 50
        // to 65. The modifier rises by 2 and is capped at 16.
        if (currentMovePoints > 0) {
            fishPosition = Math.min(100.0f, fishPosition + currentMovePoints);
            currentSpeedModifier = Math.min(16.0f, currentSpeedModifier);
        } else if (!anyCircleInZone) {
            fishPosition = Math.max(0.0f, fishPosition - 1.0f);
            currentSpeedModifier = Math.max(0.0f, currentSpeedModifier - SPEED_DECREASE_ON_MISS);
        }
    }

    /**
     * Removes each circle that has swept a full 360° from its start, so every circle passes
     * through the target zone only once.
     */
    private void updateCircles() {
        Iterator<CircleElement> iterator = activeCircles.iterator();
        while (iterator.hasNext()) {
            CircleElement circle = iterator.next();
            circle.update();
            if (circle.shouldRemove()) {
                iterator.remove();
            }
        }
    }

    /**
     * A moving marker whose angle is in radians, while its speed is stored in degrees per update.
     * Its speed is fixed at creation from the modifier current at spawn time.
     */
    private static class CircleElement {
        float angle;
        final float startAngle;
        final boolean clockwise;
        final float baseSpeed;

        CircleElement(float startAngle, boolean clockwise, float speedModifier) {
            this.angle = startAngle;
            this.startAngle = startAngle;
            this.clockwise = clockwise;
            // Gives a random offset in [-0.8, 0.8). For example, a modifier of 3 gives a speed of
            // roughly 6.2–7.8 degrees per update, and the total is capped at MAX_CIRCLE_SPEED.
            float randomVariation = (float) (Math.random() * SPEED_VARIATION * 2 - SPEED_VARIATION);
            this.baseSpeed = Math.min(MAX_CIRCLE_SPEED, BASE_CIRCLE_SPEED + randomVariation + speedModifier);
        }

        /**
         * With screen y pointing down, increasing the angle moves the circle clockwise on screen.
         */
        void update() {
            if (clockwise) {
                angle += Math.toRadians(baseSpeed);
            } else {
                angle -= Math.toRadians(baseSpeed);
            }
        }

        /**
         * Measures distance travelled from startAngle, not position, so it works for both
         * directions even once the angle goes negative or above 2π.
         */
        boolean shouldRemove() {
            return Math.toDegrees(Math.abs(angle - startAngle)) >= 360;
        }
    }

    /**
     * Circles start near the bottom of the ring at π/2, offset 0.1 rad against their direction of
     * travel, so they reach the top zone after about 150–210° of travel.
     */
    private void spawnNewCircle() {
        if (activeCircles.size() >= MAX_ACTIVE_CIRCLES)
            return;

        boolean clockwise = Math.random() < 0.5;
        // Example of a counter-clockwise circle: it starts at π/2 + 0.1 (about 95.7°) and
        // decreases. At -90° the zone check reduces -90 % 360 = -90 to 270, which falls in the
        // perfect zone.
        float startAngle = (float) Math.PI / 2;
        startAngle += clockwise ? -0.1f : 0.1f;

        activeCircles.add(new CircleElement(startAngle, clockwise, currentSpeedModifier));
    }

    private boolean isInTargetZone(float angle) {
        // Java's % keeps the sign of the dividend, so negative angles need the +360 correction.
        float degrees = (float) Math.toDegrees(angle) % 360;
        if (degrees < 0)
            degrees += 360;
        return degrees >= GOOD_ZONE_START && degrees <= GOOD_ZONE_END;
    }

    private boolean isInPerfectZone(float angle) {
        float degrees = (float) Math.toDegrees(angle) % 360;
        if (degrees < 0)
            degrees += 360;
        return degrees >= PERFECT_ZONE_START && degrees <= PERFECT_ZONE_END;
    }

    /**
     * Passing null to m_91152_ leaves the minigame with no result sent to the server.
     */
    private void onGameLost() {
        currentSpeedModifier = 0;
        this.f_96541_.m_91152_(null);
    }

    /**
     * The success packet is sent before the screen switches, and the stored catch details are
     * passed to FishCaughtScreen.
     */
    private void onGameWon() {
        currentSpeedModifier = 0;
        playFishCaughtSound();
        ModMessages.sendToServer(new FishingSuccessC2SPacket(true));
        this.f_96541_.m_91152_(new FishCaughtScreen(fishStack, fishSize, fishWeight, totalCaught, recordSize,
                recordWeight));
    }

    /**
     * Each sound helper is skipped when ENABLE_SOUND_EFFECTS is off or f_96541_ is null. The
     * helpers differ only in the sound and the two float arguments.
     */
    private void playFishBiteSound() {
        if (this.f_96541_ != null && ModConfig.COMMON.ENABLE_SOUND_EFFECTS.get()) {
            this.f_96541_.m_91106_().m_120367_(
                    SimpleSoundInstance.m_119755_(ModSounds.FISH_BITE.get(), 1.0F, 0.5F));
        }
    }

    private void playTargetHitSound() {
        if (this.f_96541_ != null && ModConfig.COMMON.ENABLE_SOUND_EFFECTS.get()) {
            this.f_96541_.m_91106_().m_120367_(
                    SimpleSoundInstance.m_119755_(ModSounds.TARGET_HIT.get(), 1.0F, 0.3F));
        }
    }

    private void playPerfectHitSound() {
        if (this.f_96541_ != null && ModConfig.COMMON.ENABLE_SOUND_EFFECTS.get()) {
            this.f_96541_.m_91106_().m_120367_(
                    SimpleSoundInstance.m_119755_(ModSounds.PERFECT_HIT.get(), 1.2F, 0.3F));
        }
    }

    private void playFishCaughtSound() {
        if (this.f_96541_ != null && ModConfig.COMMON.ENABLE_SOUND_EFFECTS.get()) {
            this.f_96541_.m_91106_().m_120367_(
                    SimpleSoundInstance.m_119755_(ModSounds.FISH_CAUGHT.get(), 1.0F, 0.2F));
        }
    }
}
