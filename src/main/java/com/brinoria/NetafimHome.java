/*
 * Runs login, the start menu and sync for the app. On start, a remembered user in user_master
 * skips the login form. Otherwise, login checks the fields and then, on a worker thread, checks
 * the credentials and downloads the user's data, reporting back through finish_task on the main
 * thread. The static fields carry choices and the home flag to other screens, and sync sends the
 * stored user's data.
 */
package com.brinoria;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brinoria.utils.Download_Data;
import com.brinoria.utils.LocalDB;
import com.brinoria.utils.ShowAlerts;

import java.util.List;

// the launcher: log in and download the user's data, then open each part of the app or sync
public class NetafimHome extends AppCompatActivity {

	/**
	 * These are static, so any screen can read or set them, and they last as long as the process
	 * rather than this activity.
	 */
	public static String from = "", selectedActivity = "", selectedDistrict = "", selectedTaluka = "", selectedVillage = "", rememberme_val = "false";
	/**
	 * This is reset to false each time this screen resumes, and the list screens close themselves
	 * when they resume and find it true.
	 */
	public static boolean isHomePressed = false;

	LinearLayout llLogin, llHome;
	EditText email, password;
	CheckBox rememberMe;
	ShowAlerts showAlerts;
	LocalDB localDB;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_home);

		showAlerts = new ShowAlerts(this);
		localDB = new LocalDB(this);

		llLogin = (LinearLayout) findViewById(R.id.ll_login);
		llHome = (LinearLayout) findViewById(R.id.ll_home);
		email = (EditText) findViewById(R.id.ed_email);
		password = (EditText) findViewById(R.id.ed_password);
		rememberMe = (CheckBox) findViewById(R.id.cb_remember);

		localDB.Open();
		// Any row marked remember = 'true' counts, and its value is used only for the size check.
		List<String> dataList = localDB.selectFunction("Select remember From user_master Where remember = 'true'", 1);
		localDB.Close();

		if (dataList.size() > 0) {
			rememberme_val = "true";
			show_home();
		}

		findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});

		findViewById(R.id.btn_farmer_entry).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(NetafimHome.this, View_Details_In_List.class);
				intent.putExtra("emp", "crm");
				startActivity(intent);
			}
		});

		findViewById(R.id.btn_employee_dashboard).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(NetafimHome.this, Employee_DashBoard.class));
			}
		});

		findViewById(R.id.btn_status_dashboard).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(NetafimHome.this, Netafim_Home.class));
			}
		});

		findViewById(R.id.btn_sync).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sync();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		isHomePressed = false;
	}

	public void show_home() {
		llLogin.setVisibility(View.GONE);
		llHome.setVisibility(View.VISIBLE);
	}

	public void login() {
		final String user_email = email.getText().toString().trim();
		final String user_password = password.getText().toString().trim();

		// Email is checked before password, so only one message shows at a time, and no download
		// starts until both are non-empty.
		if (user_email.equalsIgnoreCase("")) {
			showAlerts.showOKAlertDialogBox("Please enter email", "Login");
		} else if (user_password.equalsIgnoreCase("")) {
			showAlerts.showOKAlertDialogBox("Please enter password", "Login");
		} else {
			final Download_Data download_Data = new Download_Data(this);
			// The dialog is kept on download_Data so that finish_task can dismiss it when the
			// result arrives.
			download_Data.pd = ProgressDialog.show(this, "Login", "Please wait, downloading data...", true);

			new Thread(new Runnable() {
				@Override
				public void run() {
					String result = download_Data.login_val(user_email, user_password);

					// A null, empty or "0" answer counts as a failed login, and nothing is
					// downloaded.
					if (result == null || result.equalsIgnoreCase("") || result.equalsIgnoreCase("0")) {
						finish_task(download_Data, "Invalid email or password", false);
					} else {
						rememberme_val = rememberMe.isChecked() ? "true" : "false";
						// The value from check_Login is passed to download_user_data as its first
						// argument.
						String my_dist = download_Data.check_Login(user_email);
						download_Data.download_user_data(my_dist, user_email, user_password);

						// Success is read from Download_Data's static flag after the download call
						// returns.
						if (Download_Data.isDownloadScuuess) {
							finish_task(download_Data, "", true);
						} else {
							finish_task(download_Data, "Download of your data failed, please try again", false);
						}
					}
				}
			}).start();
		}
	}

	public void sync() {
		localDB.Open();
		final List<String> user = localDB.selectFunction("Select user_email, user_name, user_password From user_master", 3);
		localDB.Close();

		final Download_Data download_Data = new Download_Data(this);
		download_Data.pd = ProgressDialog.show(this, "Sync", "Please wait, syncing data...", true);

		new Thread(new Runnable() {
			@Override
			public void run() {
				// Only the first user_master row is used, in the select order: email, name,
				// password.
				download_Data.sync_data(user.get(0), user.get(1), user.get(2));

				// Sync never switches to the home part, so both outcomes end in a message.
				if (Download_Data.isDownloadScuuess) {
					finish_task(download_Data, "Data synced successfully", false);
				} else {
					finish_task(download_Data, "Sync failed, please try again", false);
				}
			}
		}).start();
	}

	// back on the main thread: close the progress dialog, then show the home part or the message
	void finish_task(final Download_Data download_Data, final String message, final boolean home) {
		// The dialog and views may only be touched on the main thread, so the worker threads hand
		// their result over here.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				download_Data.pd.dismiss();
				if (home) {
					show_home();
				} else {
					showAlerts.showOKAlertDialogBox(message, "Brinoria");
				}
			}
		});
	}
}
