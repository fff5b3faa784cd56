/*
 * Tests build state in a fixed order: localDB clears static state, masters, farmer and stage add
 * rows through LocalDB, and the activity is built only after that. After acting, tests check
 * select or alertMessage, using idle and waitFor to let main-looper and background work finish.
 * Server runs the web service's PHP scripts on a free local port and publishes the URL in crm.url
 * until it is closed.
 */
package com.brinoria;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.brinoria.utils.Download_Data;
import com.brinoria.utils.LocalDB;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

// test helpers: rows stored through LocalDB's own insert methods, the app's static state reset,
// waiting for the app's background threads, and the web-service stand-in on a free local port
public class TestData {

	/**
	 * Login, filter and download results live in static fields that survive between tests in one
	 * JVM, so each test resets them here first.
	 */
	public static LocalDB localDB() {
		NetafimHome.from = "";
		NetafimHome.selectedActivity = "";
		NetafimHome.selectedDistrict = "";
		NetafimHome.selectedTaluka = "";
		NetafimHome.selectedVillage = "";
		NetafimHome.rememberme_val = "false";
		NetafimHome.isHomePressed = false;
		Download_Data.isDownloadScuuess = false;
		Download_Data.user_id = "";
		Download_Data.dealer_id = "";
		Download_Data.my_dist = "";
		// The LocalDB is opened on Robolectric's application context.
		return new LocalDB(RuntimeEnvironment.getApplication());
	}

	// masters of one district with one taluka, two villages and three activities
	public static LocalDB masters() {
		LocalDB localDB = localDB();
		localDB.insertactivity_master("1", "A01", "Repeat Customer (RCC Campaign)");
		localDB.insertactivity_master("2", "A02", "Group Meeting");
		localDB.insertactivity_master("3", "A03", "One to One Meeting");
		localDB.insertdistrict_master("1", "VAD", "Vadodara");
		localDB.inserttaluka_master("1", "Vadodara", "1");
		localDB.insertvillage_master("1", "Bajwa", "1");
		localDB.insertvillage_master("2", "Alamgir", "1");
		localDB.insertcorp_master("1", "CH", "Chilli");
		localDB.insertdealer_master("1", "BRV", "Brinoria Agro");
		localDB.insertmis_scheme_master("1", "GGRC", "GGRC Subsidy");
		localDB.insertsupplier_master("1", "NET", "Netafim");
		// Remember "false", so NetafimHome shows the login form unless a test calls
		// updateuser_master("true").
		localDB.insertuser_master("1", "demo@example.com", "demo123", "", "1", "1", "", "", "", "", "", "", "false");
		return localDB;
	}

	public static void farmer(LocalDB localDB, String crmId, String name, String activity, String village, String willing, String proposedDate) {
		// Only activity "1", the repeat customer activity, gets a GGRC registration number. Mobile
		// and remark come from the crm id, so id 3 gives "982503" and "remark 3", and the proposed
		// time is always "3".
		localDB.insertnew_crm_master1(crmId, activity, activity.equals("1") ? "GGRC/" + crmId : "", name, "1", "1", village,
				"98250" + crmId, "1", "2", "", "", "1", "1", "1", "1", "1", willing, "3", "remark " + crmId, "1",
				"2026-12-01", proposedDate, "1", "", "false", "false");
	}

	/**
	 * The pipeline stages in order; stage flags a prefix of this array.
	 */
	public static final String[] STAGES = {"is_survey", "is_design", "is_quotation", "is_documentation", "is_inward", "technical_check",
			"is_doc_check", "ggrc_submission", "work_order_issue", "tpa_fpa", "sales_order", "trial_run", "final_payment", "is_service"};

	// the farmer has passed the first `done` stages of the pipeline
	public static void stage(LocalDB localDB, String crmId, int done) {
		// updateFunction takes alternating column and value entries. The two remarks go first,
		// built from the crm id.
		List<String> values = new java.util.ArrayList<String>(Arrays.asList("survey_remarks", "surveyed " + crmId, "design_remarks", "designed " + crmId));
		for (int i = 0; i < STAGES.length; i++) {
			values.add(STAGES[i]);
			// With done 2, is_survey and is_design get "1" and the twelve later stages "0". Done 0
			// clears every flag.
			values.add(i < done ? "1" : "0");
		}
		localDB.updateFunction(values, "crm_id = '" + crmId + "'", "new_crm_master");
	}

	/**
	 * Opens a new LocalDB on each call. Tests compare the list's toString, and "[]" means no row
	 * matched.
	 */
	public static List<String> select(String query, int fields) {
		LocalDB localDB = new LocalDB(RuntimeEnvironment.getApplication());
		return localDB.selectFunction(query, fields);
	}

	public static void idle() {
		// Robolectric queues main-looper tasks, and this runs everything posted so far, such as
		// dialog and adapter updates.
		shadowOf(Looper.getMainLooper()).idle();
	}

	// runs the main looper until the app's background work has shown its result
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls at most 600 times 50 ms, about 30 seconds, idling each round so results that
		// background work posts to the main thread are applied.
		for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			idle();
		}
		// Checked once more after the last round, so a result applied by the final idle still
		// passes.
		if (!done.getAsBoolean()) {
			throw new AssertionError("timed out");
		}
	}

	public static String alertMessage() {
		// Null until any alert has been shown. Otherwise it is the message of the most recent
		// alert, so an earlier alert can no longer be read here.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : shadowOf(dialog).getMessage().toString();
	}

	// the web-service stand-in: php's built-in server over a fresh SQLite file, the app pointed at it by crm.url
	public static class Server implements AutoCloseable {
		Process process;
		public String url;

		public Server() throws Exception {
			int port;
			// Binding port 0 lets the system pick a free port. The socket is closed so PHP can
			// bind the same port.
			try (ServerSocket socket = new ServerSocket(0)) {
				port = socket.getLocalPort();
			}
			File db = Files.createTempFile("crm", ".db").toFile();
			// Only the path is kept. The file is deleted so the PHP side gets a path with no file
			// behind it.
			db.delete();
			// PHP's built-in web server serves the "stubs" directory, resolved against the working
			// directory.
			ProcessBuilder builder = new ProcessBuilder("php", "-S", "127.0.0.1:" + port, "-t", "stubs");
			builder.environment().put("CRM_DB", db.getAbsolutePath());
			// Output is discarded so a full pipe never blocks the server process.
			builder.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD);
			process = builder.start();
			url = "http://127.0.0.1:" + port + "/crm_webapp/webservices.php";
			// Waits up to 100 × 50 ms for the port to accept a connection; the first successful
			// connect ends the loop.
			for (int i = 0; i < 100; i++) {
				try (java.net.Socket socket = new java.net.Socket("127.0.0.1", port)) {
					break;
				} catch (java.io.IOException e) {
					Thread.sleep(50);
				}
			}
			// Set only after the wait, so requests made through crm.url go to this instance.
			System.setProperty("crm.url", url);
		}

		// rows of the server's database, read through the stand-in itself
		public org.json.JSONArray select(String query) {
			// isType "1" with a "qry" parameter sends the given SQL to the server, and tests send
			// updates through it too. A failed request gives an empty array.
			List<org.apache.http.NameValuePair> params = new java.util.ArrayList<org.apache.http.NameValuePair>();
			params.add(new org.apache.http.message.BasicNameValuePair("isType", "1"));
			params.add(new org.apache.http.message.BasicNameValuePair("qry", query));
			return new com.brinoria.utils.JSONParser().makeHttpRequest(url, "POST", params);
		}

		@Override
		public void close() {
			// Clearing the property keeps later tests from reaching a stopped server.
			process.destroy();
			System.clearProperty("crm.url");
		}
	}
}
