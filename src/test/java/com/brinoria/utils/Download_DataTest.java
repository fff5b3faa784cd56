/*
 * Robolectric tests of Download_Data, which moves farmer, master, user and todays_farmer rows
 * between the local database and a CRM web service. Most tests open TestData.Server in
 * try-with-resources so it closes after each test. They then compare the server's rows, read
 * through server.select, with the local tables read through TestData.select. Two tests point the
 * crm.url system property elsewhere: one at a bare HttpServer that records the request, one at a
 * closed port. Outcomes are read from the static Download_Data.isDownloadScuuess after each call.
 */
package com.brinoria.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brinoria.TestData;

import java.util.Arrays;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Download_DataTest {

	/**
	 * A new instance on the Robolectric application context for every call.
	 */
	Download_Data download_Data() {
		return new Download_Data(RuntimeEnvironment.getApplication());
	}

	/**
	 * Joins the named fields of each row with commas and ends each row with a semicolon. For
	 * example, two rows with names crm_id and farmer_name give "5,First New;6,Second New;".
	 */
	static String rows(JSONArray json, String... names) throws Exception {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < json.length(); i++) {
			for (String name : names) {
				text.append(json.getJSONObject(i).getString(name)).append(name.equals(names[names.length - 1]) ? ";" : ",");
			}
		}
		return text.toString();
	}

	@Test
	public void firstLoginUploadsLocalRowsThenFillsEveryLocalTable() throws Exception {
		LocalDB localDB = TestData.masters();
		TestData.farmer(localDB, "7", "New Farmer", "2", "1", "1", "2027-01-01");
		// IsNew marks this row for upload as a new farmer. The apostrophe in remarks checks that
		// quoting survives the upload.
		localDB.updateFunction(Arrays.asList("IsNew", "true", "remarks", "farmer's plot"), "crm_id = '7'", "new_crm_master");
		TestData.farmer(localDB, "1", "Ramesh Patel Junior", "2", "1", "1", "2027-02-02");
		// IsUpdated marks an edit of crm_id 1, which the server already holds.
		localDB.updateFunction(Arrays.asList("IsUpdated", "true", "remarks", "son's field"), "crm_id = '1'", "new_crm_master");

		try (TestData.Server server = new TestData.Server()) {
			// The arguments are user id, email and password.
			download_Data().download_user_data("1", "demo@example.com", "demo123");

			assertTrue(Download_Data.isDownloadScuuess);
			JSONArray uploaded = server.select("Select remarks, internal_ggrc_no From new_crm_master Where farmer_name = 'New Farmer'");
			assertEquals(1, uploaded.length());
			assertEquals("farmer's plot", uploaded.getJSONObject(0).getString("remarks"));
			// [dealer code of the user's dealer]-[financial year]-[district code of the row]-[running number]
			assertTrue(uploaded.getJSONObject(0).getString("internal_ggrc_no").matches("BRV-\\d\\d-\\d\\d-VAD-\\d+"));
			assertEquals("Ramesh Patel Junior,son's field;", rows(server.select("Select farmer_name, remarks From new_crm_master Where crm_id = 1"), "farmer_name", "remarks"));

			// The user row is written from the server's answer; user_email and user_mobile both
			// come back as 1.
			assertEquals("[1, demo@example.com, demo123, 1, 1]", TestData.select("Select user_id, user_name, user_password, user_email, user_mobile From user_master", 5).toString());
			assertEquals("[17, 1, 2, 4, 3, 2, 2, 2, 2, 5, 2]", TestData.select("Select (Select count(*) From activity_master), (Select count(*) From district_val_master), "
					+ "(Select count(*) From taluka_master), (Select count(*) From village_master), (Select count(*) From crop_master), "
					+ "(Select count(*) From delear_master), (Select count(*) From mis_scheme_master), (Select count(*) From mis_system_master), "
					+ "(Select count(*) From supplier_master), (Select count(*) From new_crm_master), (Select count(*) From todays_farmer)", 11).toString());
			// Farmer 2 and its survey, design and quotation fields exist only on the server, so
			// this row proves that the farmer table was filled from the download.
			assertEquals("[Suresh Shah, 1, 1, 0, Drip layout drawn]", TestData.select("Select farmer_name, is_survey, is_design, is_quotation, design_remarks From new_crm_master Where crm_id = '2'", 5).toString());
		}
	}

	@Test
	public void unknownEmailDownloadsNothing() throws Exception {
		TestData.masters();
		try (TestData.Server server = new TestData.Server()) {
			// An empty user id and an unknown email make the download fail.
			download_Data().download_user_data("", "nobody@example.com", "demo123");

			assertFalse(Download_Data.isDownloadScuuess);
			// The three seeded activity rows remain and no user or farmer row appears, so a failed
			// login leaves the local tables untouched.
			assertEquals("[3, 1, 0]", TestData.select("Select (Select count(*) From activity_master), (Select count(*) From user_master), (Select count(*) From new_crm_master)", 3).toString());
		}
	}

	@Test
	public void syncUploadsNewAndUpdatedRowsAndTakesTheServerIds() throws Exception {
		LocalDB localDB = TestData.masters();
		TestData.farmer(localDB, "101", "First New", "2", "1", "1", "2027-01-01");
		TestData.farmer(localDB, "102", "Second New", "3", "2", "0", "2027-01-02");
		localDB.updateFunction(Arrays.asList("IsNew", "true", "remarks", "farmer's plot"), "crm_id IN ('101', '102')", "new_crm_master");
		TestData.farmer(localDB, "2", "Suresh Shah Senior", "3", "2", "1", "2027-01-05");
		localDB.updateFunction(Arrays.asList("IsUpdated", "true", "is_survey", "1", "survey_remarks", "farmer's well surveyed"), "crm_id = '2'", "new_crm_master");
		// The first two rows use a placeholder sr_no of 100 and are flagged as inserts; the third,
		// with sr_no 1, is flagged as an update.
		localDB.inserttodays_farmer("100", "1", "7", "2026-12-09", "true", "false", "1", "1", "1", "2");
		localDB.inserttodays_farmer("100", "1", "9", "2026-12-10", "true", "false", "1", "1", "2", "3");
		localDB.inserttodays_farmer("1", "1", "8", "2026-11-02", "false", "true", "1", "1", "1", "2");

		try (TestData.Server server = new TestData.Server()) {
			download_Data().sync_data("1", "demo@example.com", "demo123");

			assertTrue(Download_Data.isDownloadScuuess);
			// The server gives the two new farmers the next ids, 5 and 6, after its existing rows.
			assertEquals("5,First New,1,farmer's plot;6,Second New,2,farmer's plot;", rows(server.select("Select crm_id, farmer_name, village_no, remarks From new_crm_master Where crm_id > 4"), "crm_id", "farmer_name", "village_no", "remarks"));
			// Locally the new rows take the server ids 5 and 6, and IsNew is cleared. Ordering by
			// LUID keeps the insertion order.
			assertEquals("[5, First New, false, 6, Second New, false, 2, Suresh Shah Senior, false]",
					TestData.select("Select crm_id, farmer_name, IsNew From new_crm_master Order By LUID", 3).toString());
			assertEquals("Suresh Shah Senior,farmer's well surveyed;", rows(server.select("Select farmer_name, survey_remarks From new_crm_master Where crm_id = 2"), "farmer_name", "survey_remarks"));
			assertEquals("[false]", TestData.select("Select IsUpdated From new_crm_master Where crm_id = '2'", 1).toString());

			// The two sr_no 100 rows arrive as server rows 3 and 4 with counts 7 and 9. The edited
			// row overwrites server row 1's total with 8.
			assertEquals("1,8;2,4;3,7;4,9;", rows(server.select("Select sr_no, total_count From todays_farmer"), "sr_no", "total_count"));
			// Each local todays_farmer row takes its server sr_no and has both flags cleared.
			assertEquals("[3, false, false, 4, false, false, 1, false, false]", TestData.select("Select sr_no, IsInserted, IsUpdated From todays_farmer Order By LUID", 3).toString());
		}
	}

	@Test
	public void checkLoginAnswersTheDistrictsAndLoginValTheUserId() throws Exception {
		try (TestData.Server server = new TestData.Server()) {
			// check_Login answers "1" for a known email and "" for an unknown one. login_val
			// answers the user id, or "0" for a wrong password.
			assertEquals("1", download_Data().check_Login("demo@example.com"));
			assertEquals("", download_Data().check_Login("nobody@example.com"));
			assertEquals("1", download_Data().login_val("demo@example.com", "demo123"));
			assertEquals("0", download_Data().login_val("demo@example.com", "wrong"));
		}
	}

	@Test
	public void anEmailWithAQuoteAndAPasswordWithAHashAndASpaceLogInAndDownload() throws Exception {
		TestData.localDB();
		try (TestData.Server server = new TestData.Server()) {
			// The doubled quote is SQL escaping for this insert only. The calls below pass the raw
			// quote, hash and space, which must reach the server intact.
			server.select("Insert Into user_master Values (2, 'o''neil@example.com', 'my pass#1', '1', '1')");
			assertEquals("1", download_Data().check_Login("o'neil@example.com"));
			assertEquals("2", download_Data().login_val("o'neil@example.com", "my pass#1"));
			download_Data().download_user_data("1", "o'neil@example.com", "my pass#1");
			assertTrue(Download_Data.isDownloadScuuess);
			assertEquals("[2, o'neil@example.com]", TestData.select("Select user_id, user_name From user_master", 2).toString());
		}
	}

	@Test
	public void loginSendsThePasswordInTheBodyNotTheUrl() throws Exception {
		// Slot 0 takes the request URI and slot 1 the body. An array is used so the handler lambda
		// can write to it.
		final String[] request = new String[2];
		// Port 0 lets the system choose a free port.
		com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			request[0] = exchange.getRequestURI().toString();
			request[1] = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
			// The declared length of 1 matches the single byte '1' written next.
			exchange.sendResponseHeaders(200, 1);
			exchange.getResponseBody().write('1');
			exchange.close();
		});
		server.start();
		// Download_Data reads crm.url for its endpoint, which routes the call to this recording
		// server.
		System.setProperty("crm.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/crm_webapp/webservices.php");
		try {
			assertEquals("1", download_Data().login_val("demo@example.com", "demo123"));
			assertFalse(request[0].contains("demo123"));
			assertTrue(request[1].contains("user_password=demo123"));
		} finally {
			// Clearing the property lets later tests use the default endpoint again.
			System.clearProperty("crm.url");
			server.stop(0);
		}
	}

	@Test
	public void serverDownLeavesEveryCallUnsuccessful() throws Exception {
		LocalDB localDB = TestData.masters();
		TestData.farmer(localDB, "101", "First New", "2", "1", "1", "2027-01-01");
		localDB.updateFunction(Arrays.asList("IsNew", "true"), "crm_id = '101'", "new_crm_master");
		// Port 1 on loopback is expected to refuse the connection, so every call fails at the
		// network.
		System.setProperty("crm.url", "http://127.0.0.1:1/crm_webapp/webservices.php");
		try {
			download_Data().download_user_data("1", "demo@example.com", "demo123");
			assertFalse(Download_Data.isDownloadScuuess);
			download_Data().sync_data("1", "demo@example.com", "demo123");
			assertFalse(Download_Data.isDownloadScuuess);
			assertEquals("", download_Data().check_Login("demo@example.com"));
			assertFalse(Download_Data.isDownloadScuuess);
			assertEquals("", download_Data().login_val("demo@example.com", "demo123"));
			// The IsNew row is still waiting to be uploaded, and no user row was written.
			assertEquals("[101, true, 1]", TestData.select("Select crm_id, IsNew, (Select count(*) From user_master) From new_crm_master", 3).toString());
		} finally {
			System.clearProperty("crm.url");
		}
	}
}
