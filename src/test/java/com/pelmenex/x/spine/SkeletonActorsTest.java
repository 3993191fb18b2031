/*
 * Checks Spine skeleton drawing against a skeleton that is read from the inline JSON at scale 2.
 * Its atlas is backed by a mocked texture. Mocked batches copy the vertex arrays they are given
 * into drawn. Each check then reduces a quad to its bounds and compares them within 0.01. The
 * tests cover where a SkeletonActor places its regions, a NewSkeletonActor playing an animation
 * through a Playback, SkeletonBoundingBox measuring with and without ignored slots, and
 * SkeletonRendererExt drawing in one given colour.
 */
package com.pelmenex.x.spine;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.SkeletonRendererExt;
import com.pelmenex.x.playback.Playback;
import java.io.File;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;

public class SkeletonActorsTest {

	/** A 20x10 body on the root; a 4x4 hand 5 along an arm bone that stands 10 right of the root, turned 90 degrees. */
	static final String JSON = "{"
		+ "bones: [ {name: root}, {name: arm, parent: root, x: 10, rotation: 90} ],"
		+ "slots: [ {name: body, bone: root, attachment: box}, {name: hand, bone: arm, attachment: dot, additive: true} ],"
		+ "skins: { default: { body: { box: {width: 20, height: 10} }, hand: { dot: {x: 5, width: 4, height: 4} } } },"
		+ "animations: { slide: { bones: { root: { translate: [ {time: 0, x: 0, y: 0}, {time: 2, x: 100, y: 0} ] } },"
		+ "  slots: { body: { color: [ {time: 0, color: ffffffff}, {time: 2, color: ffffff00} ] } } } }"
		+ "}";

	/**
	 * Read again in read() before every test, so no skeleton state carries over between tests.
	 */
	private SkeletonData data;
	/**
	 * One entry per batch draw call, in call order. Each array is cloned so the recorded quad
	 * keeps the values it had at the time of the call.
	 */
	private final Array<float[]> drawn = new Array<float[]>();
	private SpriteBatch batch;

	@Before
	public void read() throws Exception {
		Texture texture = mock(Texture.class);
		// A mock would report 0 here, and the atlas regions need the real texture size to work out
		// their texture coordinates.
		when(texture.getWidth()).thenReturn(64);
		when(texture.getHeight()).thenReturn(64);
		TextureAtlas atlas = new TextureAtlas();
		// Region names match the attachment names in the JSON: box is 20x10 at the origin, and dot
		// is 4x4 just to its right.
		atlas.addRegion("box", texture, 0, 0, 20, 10);
		atlas.addRegion("dot", texture, 20, 0, 4, 4);
		// SkeletonJson reads from a FileHandle, so the JSON is first written to a temporary file
		// that is removed on exit.
		File file = File.createTempFile("skeleton", ".json");
		file.deleteOnExit();
		Files.write(file.toPath(), JSON.getBytes("UTF-8"));
		SkeletonJson json = new SkeletonJson(atlas);
		// Scale 2 doubles every length. The body becomes 40x20, the arm sits 20 right of the root,
		// and the hand becomes 8x8, placed 10 along the arm.
		json.setScale(2);
		data = json.readSkeletonData(new FileHandle(file));

		batch = mock(SpriteBatch.class);
		// Stubs the four-argument draw(texture, vertices, offset, count) that a plain SpriteBatch
		// receives.
		doAnswer(invocation -> {
			drawn.add(((float[]) invocation.getArgument(1)).clone());
			return null;
		})
			.when(batch).draw(any(Texture.class), any(float[].class), anyInt(), anyInt());
	}

	/**
	 * Reads four vertices with a stride of 5 floats (x, y, packed colour, u, v), so only the first
	 * 20 floats count. It returns minX, minY, maxX, maxY.
	 */
	private float[] bounds(float[] vertices) {
		float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
		for (int i = 0; i < 20; i += 5) {
			minX = Math.min(minX, vertices[i]);
			maxX = Math.max(maxX, vertices[i]);
			minY = Math.min(minY, vertices[i + 1]);
			maxY = Math.max(maxY, vertices[i + 1]);
		}
		return new float[] { minX, minY, maxX, maxY };
	}

	private static void assertBounds(float[] expected, float[] actual) {
		for (int i = 0; i < 4; i++) assertEquals(expected[i], actual[i], 0.01f);
	}

	@Test
	public void aSkeletonActorDrawsItsRegionsWhereTheBonesSay() {
		SkeletonActor actor = new SkeletonActor(new SkeletonRenderer(), new Skeleton(data));
		actor.setPosition(100, 50);
		actor.act(0);
		actor.draw(batch, 1);

		assertEquals(2, drawn.size);
		// The 40x20 body is centred on the root at the actor position (100, 50), which gives 80 to
		// 120 by 40 to 60. The body is drawn first because its slot comes first.
		assertBounds(new float[] { 80, 40, 120, 60 }, bounds(drawn.get(0)));
		// The hand is 10 along the turned arm, which is 20 right of the root: (20, 10) from it.
		assertBounds(new float[] { 116, 56, 124, 64 }, bounds(drawn.get(1)));
	}

	@Test
	public void anAnimationPlayedThroughThePlaybackMovesAndFadesTheSkeleton() {
		Animation slide = data.findAnimation("slide");
		assertEquals(2, slide.getDuration(), 0);
		NewSkeletonActor actor = new NewSkeletonActor(new SkeletonRenderer(), new Skeleton(data), slide);
		actor.setPlayback(new Playback());

		// One second is half of the 2-second slide. The root has moved 100 of its 200 scaled
		// units, so the body spans x 80 to 120. The actor sits at the origin, so y runs from -10
		// to 10.
		actor.act(1);
		actor.draw(batch, 1);
		assertBounds(new float[] { 80, -10, 120, 10 }, bounds(drawn.get(0)));
		Color tint = new Color();
		// Vertex index 2 holds the packed colour. Alpha fades from 1 to 0 over the slide, so it is
		// 0.5 at one second.
		Color.abgr8888ToColor(tint, drawn.get(0)[2]);
		assertEquals(0.5f, tint.a, 0.01f);

		// Five more seconds runs past the end of the slide. The root stays at 200, so the body
		// spans 180 to 220. Index 2 is the body of the second draw, because index 1 is the hand
		// from the first draw.
		actor.act(5);
		actor.draw(batch, 1);
		assertBounds(new float[] { 180, -10, 220, 10 }, bounds(drawn.get(2)));
		assertEquals(1, actor.getPlayback().getPosition(), 0);
	}

	@Test
	public void theBoundingBoxMeasuresTheRegionsAndLeavesOutIgnoredSlots() {
		Skeleton skeleton = new Skeleton(data);
		// World transforms are updated first so that the scan sees where the bones have placed
		// each attachment.
		skeleton.updateWorldTransform();
		Vector2 size = SkeletonBoundingBox.INST.scanSize(skeleton, null, true, new Vector2());
		// Relative to the root, the body covers x -20 to 20 and y -10 to 10, and the hand covers x
		// 16 to 24 and y 6 to 14. The union is 44 by 24.
		assertEquals(44, size.x, 0.01f);
		assertEquals(24, size.y, 0.01f);

		Array<com.esotericsoftware.spine.Slot> ignored = new Array<com.esotericsoftware.spine.Slot>();
		// Slot 1 is the hand. Leaving it out leaves only the 40x20 body. The same size vector is
		// passed back in to receive the result.
		ignored.add(skeleton.getSlots().get(1));
		SkeletonBoundingBox.INST.scanSize(skeleton, ignored, true, size);
		assertEquals(40, size.x, 0.01f);
		assertEquals(20, size.y, 0.01f);
	}

	@Test
	public void theRendererExtensionDrawsEachPreparedRegionInTheGivenColour() {
		PolygonSpriteBatch polygons = mock(PolygonSpriteBatch.class);
		// Stubs the seven-argument draw, with an index array, on the polygon batch.
		doAnswer(invocation -> {
			drawn.add(((float[]) invocation.getArgument(1)).clone());
			return null;
		})
			.when(polygons).draw(any(Texture.class), any(float[].class), anyInt(), anyInt(), any(short[].class), anyInt(), anyInt());
		Skeleton skeleton = new Skeleton(data);
		// Applies the slide at time 1 straight to the skeleton, without an actor, which puts the
		// root 100 to the right.
		data.findAnimation("slide").apply(skeleton, 0, 1, false, null);
		skeleton.updateWorldTransform();
		SkeletonRendererExt renderer = new SkeletonRendererExt();
		// The renderer is prepared with no arguments and then with the skeleton, both before any
		// draw.
		renderer.prepare();
		renderer.prepare(skeleton);
		// Each draw call adds two quads, body then hand. The offset (100, 50) puts the body at 180
		// to 220 by 40 to 60 and the hand at 216 to 224 by 56 to 64. The second call, with offset
		// (0, 0), puts the body at 80 to 120 by -10 to 10.
		renderer.draw(polygons, skeleton, 100, 50, Color.RED);
		renderer.draw(polygons, skeleton, 0, 0, Color.RED);

		assertEquals(4, drawn.size);
		assertBounds(new float[] { 180, 40, 220, 60 }, bounds(drawn.get(0)));
		assertBounds(new float[] { 216, 56, 224, 64 }, bounds(drawn.get(1)));
		assertBounds(new float[] { 80, -10, 120, 10 }, bounds(drawn.get(2)));
		// Every vertex of every quad carries RED's packed bits, rather than the body's half-faded
		// slot colour.
		for (float[] quad : drawn) {
			for (int i = 2; i < 20; i += 5) assertEquals(Color.RED.toFloatBits(), quad[i], 0);
		}
	}
}
