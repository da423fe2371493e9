/*
 * Robolectric tests of State, which holds the camera screen's mode, camera, flash, zoom and menu
 * state. cameraWithMaxZoom gives modifyZoomLevel a camera that reports a chosen max zoom, so steps
 * and clamping can be checked with known numbers.
 */
package com.gallalia.papercamera;

import static org.junit.Assert.*;

import android.hardware.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StateTest {

	private static Camera cameraWithMaxZoom(int maxZoom) {
		Camera camera = Camera.open();
		Camera.Parameters parameters = camera.getParameters();
		// Setting "max-zoom" in the parameters makes Camera.Parameters.getMaxZoom report maxZoom.
		parameters.set("max-zoom", maxZoom);
		camera.setParameters(parameters);
		return camera;
	}

	@Test
	public void flashCyclesAndModeChangeResetsCameraState() {
		State state = new State();
		state.cycleFlashMode();
		assertEquals(Camera.Parameters.FLASH_MODE_ON, state.getFlashMode());
		state.cycleFlashMode();
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, state.getFlashMode());

		state.setMenuActive(true);
		state.switchCamera();
		state.cycleFlashMode();
		state.modifyZoomLevel(cameraWithMaxZoom(30), 1);
		// Switching mode is expected to undo the menu, camera switch, flash and zoom set just
		// before it.
		state.setMode(State.MODE_VIDEO);
		assertTrue(state.isInVideoMode());
		assertFalse(state.isInCameraMode() || state.isInGalleryMode() || state.isMenuActive());
		assertEquals(State.BACK_CAMERA, state.getCurrentCamera());
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, state.getFlashMode());
		assertEquals(0, state.getZoomLevel());
	}

	@Test
	public void switchCameraFlipsAndResetsZoomAndFlash() {
		State state = new State();
		state.cycleFlashMode();
		state.modifyZoomLevel(cameraWithMaxZoom(30), 2);
		state.switchCamera();
		assertEquals(State.FRONT_CAMERA, state.getCurrentCamera());
		assertEquals(0, state.getZoomLevel());
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, state.getFlashMode());
		state.switchCamera();
		assertEquals(State.BACK_CAMERA, state.getCurrentCamera());
	}

	@Test
	public void zoomStepsByATenthPlusOneAndClamps() {
		State state = new State();
		Camera camera = cameraWithMaxZoom(30);
		// With max zoom 30 one step is 30 / 10 + 1 = 4, so a delta of 7 gives 28.
		state.modifyZoomLevel(camera, 7);
		assertEquals(28, state.getZoomLevel());
		// 28 + 4 = 32, clamped to the max of 30.
		state.modifyZoomLevel(camera, 1);
		assertEquals(30, state.getZoomLevel());
		// 30 - 40 = -10, clamped to 0.
		state.modifyZoomLevel(camera, -10);
		assertEquals(0, state.getZoomLevel());
	}
}
