/*
 * Checks the lives counter drawn on the HUD: its text, its red colour at one life, when nothing is
 * drawn, whose lives it shows, and where each client-config position puts it.
 */
package com.talnodor.hardcore_architect;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.talnodor.hardcore_architect.data.GameMode;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics.DrawnText;
import net.minecraft.client.server.IntegratedServer;

import org.junit.jupiter.api.Test;

class HudTest extends HostTest {
    @Test
    void theHudDrawsTheLivesRedAtOneLifeAndNothingWhenItShouldNot() {
        MC.f_91074_ = startWorld(true, GameMode.getByName("Solo")).join("Steve");
        // Solo gives one life, so the counter is red, 0xFF5555, at the default point (10, 10).
        assertEquals(List.of(new DrawnText("Lives: 1", 10, 10, 0xFF5555)), MC.renderFrame().drawn);
        MC.f_91066_.f_92063_ = true;
        // Nothing is drawn while the hide flag is set, after the world stops, or in a world with
        // the mod off.
        assertEquals(List.of(), MC.renderFrame().drawn);
        MC.f_91066_.f_92063_ = false;
        MC.stopSingleplayer();
        assertEquals(List.of(), MC.renderFrame().drawn);

        MC.f_91074_ = startWorld(false, GameMode.NORMAL).join("Steve");
        assertEquals(List.of(), MC.renderFrame().drawn);
    }

    @Test
    void theHudShowsTheLivesOfThePlayerAtThisClientNotOfAnotherPlayer() {
        IntegratedServer server = startWorld(true, GameMode.NORMAL);
        MC.f_91074_ = server.join("Steve");
        die(server.join("Alex"), null);
        // Alex's death leaves Steve, the player held in f_91074_, at Normal's 3 lives.
        assertEquals("Lives: 3", MC.renderFrame().drawn.get(0).text());
    }

    @Test
    void eachHudPositionOfTheClientConfigPlacesTheCounterWithItsOffsets() throws IOException {
        IntegratedServer server = startWorld(true, GameMode.NORMAL);
        MC.f_91074_ = server.join("Steve");
        // Each expected point already includes offsetX 7 and offsetY -3; TOP_LEFT moves the
        // default (10, 10) to (17, 7).
        Map<String, List<Integer>> expected = Map.of("TOP_LEFT", List.of(17, 7), "TOP_RIGHT", List.of(376, 7),
                "BOTTOM_LEFT", List.of(17, 217), "BOTTOM_RIGHT", List.of(376, 217), "CENTER", List.of(196, 117));
        try {
            for (Map.Entry<String, List<Integer>> position : expected.entrySet()) {
                writeConfig("client", "[HUD]\nhudPosition = \"" + position.getKey() + "\"\noffsetX = 7\noffsetY = -3\n");
                DrawnText text = MC.renderFrame().drawn.get(0);
                assertEquals(position.getValue(), List.of(text.x(), text.y()), position.getKey());
            }
        } finally {
            // An empty client config restores the default position for later tests even when an
            // assertion fails.
            writeConfig("client", "");
        }
    }
}
