/*
 * Checks the launcher's usage reports by running its activity under Robolectric while a local HTTP
 * server records every request under /server/Recorder/. Each request body is expected to be a
 * single form field "data=" holding URL-encoded JSON, and is queued for the test as a Received.
 * Before replying, the handler waits on a latch that start() counts down only after the activity's
 * setup returns. A report therefore marks the sender as having gone on only when setup finished
 * while the request was still unanswered. The test starts the launcher three times: in a new
 * process, again in the same process, and in a new process once more.
 */
package com.welnorel.vikingclash.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.cytalin.wrapper.Wrapper;
import com.sun.net.httpserver.HttpServer;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The report's host name is pointed at this machine by the test JVM's hosts file, where a local
 * server takes the reports.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class UsageReportTest {
	/** A report received: its path, its form field, and whether the sender had gone on meanwhile. */
	static final class Received {
		String path;
		JSONObject data;
		boolean senderWentOn;
	}

	private HttpServer server;
	private final BlockingQueue<Received> received = new LinkedBlockingQueue<Received>();
	private volatile CountDownLatch reportReturned;

	@Before
	public void serve() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/server/Recorder/", exchange -> {
			Received report = new Received();
			try {
				// await gives false if five seconds pass first; a sender that held setup until
				// this reply came would end that way, since the reply waits here too.
				report.senderWentOn = reportReturned.await(5, TimeUnit.SECONDS);
				report.path = exchange.getRequestURI().getPath();
				try (InputStream body = exchange.getRequestBody()) {
					String form = new String(body.readAllBytes(), StandardCharsets.UTF_8);
					assertTrue(form.startsWith("data="));
					report.data = new JSONObject(URLDecoder.decode(form.substring(5), "UTF-8"));
				}
			} catch (Exception e) {
				// A report that cannot be read or parsed is still queued, with null data, so the
				// test fails on its getString instead of waiting out the poll.
				report.data = null;
			}
			// A length of -1 sends the 200 with no body.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
			received.add(report);
		});
		server.start();
	}

	@After
	public void stop() {
		// A delay of 0 closes the server at once, so the next test can bind the same address and
		// port again.
		server.stop(0);
	}

	/** Starts the launcher, in a new process or again in the same one. */
	private void start(boolean newProcess) {
		if (newProcess) {
			// Clearing these two static flags makes the launcher act as if it were starting in a
			// fresh process; without this, the statics from an earlier start carry over.
			ReflectionHelpers.setStaticField(Wrapper.class, "reportSent", false);
			ReflectionHelpers.setStaticField(Wrapper.class, "sendExtendedReport", false);
		}
		// Each start needs a fresh latch, because the previous one is already at zero and would
		// release the handler before setup returns.
		reportReturned = new CountDownLatch(1);
		Robolectric.buildActivity(AndroidLauncher.class).setup();
		reportReturned.countDown();
	}

	@Test
	public void theFirstStartSendsTheLongReportAndLaterStartsTheShortOneOncePerProcess() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		start(true);
		Received install = received.poll(10, TimeUnit.SECONDS);
		assertEquals("/server/Recorder/AppInstall", install.path);
		assertTrue(install.senderWentOn);
		// The installation id is read from the launcher's stored preferences, so the test checks
		// that each report carries the same id that was saved on the first start.
		String id = context.getSharedPreferences("installation_id.dat", 0).getString("installationid", null);
		assertEquals(id, install.data.getString("InstallationId"));
		assertEquals("1.0", install.data.getString("AppVersionName"));
		assertEquals("com.welnorel.vikingclash", install.data.getString("PackageName"));

		start(false);
		// A second start in the same process must send nothing; an empty poll after one second is
		// taken as proof.
		assertNull(received.poll(1, TimeUnit.SECONDS));

		start(true);
		Received startup = received.poll(10, TimeUnit.SECONDS);
		assertEquals("/server/Recorder/AppStartup", startup.path);
		assertEquals(id, startup.data.getString("InstallationId"));
		assertFalse(startup.data.has("PackageName"));
	}
}
