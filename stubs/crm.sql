-- Schema and demo data of the web-service stand-in (stubs/crm_webapp/webservices.php): the server's tables with the
-- columns that Download_Data's queries name. Demo login: demo@example.com / demo123.
CREATE TABLE user_master (user_id INTEGER PRIMARY KEY, user_email TEXT, user_password TEXT, my_dist TEXT, dealer_id TEXT);
CREATE TABLE district_master (district_no TEXT, district_code TEXT, district_name TEXT);
CREATE TABLE taluka_master (taluka_no TEXT, taluka_name TEXT, district_no TEXT);
CREATE TABLE village_master (village_no TEXT, village_name TEXT, taluka_no TEXT);
CREATE TABLE activity_master (activity_id TEXT, activity_code TEXT, activity_name TEXT);
CREATE TABLE crop_master (crop_id TEXT, crop_code TEXT, crop_name TEXT);
CREATE TABLE delear_master (delear_id TEXT, delear_code TEXT, delear_name TEXT);
CREATE TABLE mis_scheme_master (mis_scheme_id TEXT, mis_scheme_code TEXT, mis_scheme_name TEXT);
CREATE TABLE mis_system_master (mis_system_id TEXT, mis_system_code TEXT, mis_system_name TEXT);
CREATE TABLE supplier_master (supplier_id TEXT, supplier_code TEXT, supplier_name TEXT);
CREATE TABLE new_crm_master (crm_id INTEGER PRIMARY KEY AUTOINCREMENT,
	activity_id TEXT DEFAULT '',
	ggrc_reg_no TEXT DEFAULT '',
	farmer_name TEXT DEFAULT '',
	district_no TEXT DEFAULT '',
	taluka_no TEXT DEFAULT '',
	village_no TEXT DEFAULT '',
	mobile_no TEXT DEFAULT '',
	existing_mis TEXT DEFAULT '',
	proposed_mis TEXT DEFAULT '',
	survey_no TEXT DEFAULT '',
	trial_run_date TEXT DEFAULT '',
	mis_system TEXT DEFAULT '',
	supplier_name TEXT DEFAULT '',
	mis_scheme TEXT DEFAULT '',
	crop_id TEXT DEFAULT '',
	delear_id TEXT DEFAULT '',
	willing_to_apply TEXT DEFAULT '',
	proposed_time TEXT DEFAULT '',
	remarks TEXT DEFAULT '',
	added_by TEXT DEFAULT '',
	insert_date TEXT DEFAULT '',
	proposed_date TEXT DEFAULT '',
	crm_status TEXT DEFAULT '',
	is_survey TEXT DEFAULT '0',
	survey_remarks TEXT DEFAULT '',
	is_design TEXT DEFAULT '0',
	design_remarks TEXT DEFAULT '',
	mis_sub_system TEXT DEFAULT '',
	is_checkandforward TEXT DEFAULT '0',
	checkandforward_remarks TEXT DEFAULT '',
	is_inward TEXT DEFAULT '0',
	inward_remarks TEXT DEFAULT '',
	technical_check TEXT DEFAULT '0',
	technical_pass TEXT DEFAULT '',
	technical_remarks TEXT DEFAULT '',
	is_doc_check TEXT DEFAULT '0',
	doc_checked TEXT DEFAULT '',
	document_remarks TEXT DEFAULT '',
	ggrc_submission TEXT DEFAULT '0',
	ggrc_remarks TEXT DEFAULT '',
	work_order_issue TEXT DEFAULT '0',
	work_order_remarks TEXT DEFAULT '',
	tpa_fpa TEXT DEFAULT '0',
	tpa_fpa_remarks TEXT DEFAULT '',
	pvc_fitting_status TEXT DEFAULT '',
	sales_order TEXT DEFAULT '0',
	trial_run TEXT DEFAULT '0',
	trial_run_submission TEXT DEFAULT '',
	trial_run_remarks TEXT DEFAULT '',
	final_payment TEXT DEFAULT '0',
	final_payment_remarks TEXT DEFAULT '',
	is_service TEXT DEFAULT '0',
	agronomy_sevice_no TEXT DEFAULT '',
	agronomy_sevice_remarks TEXT DEFAULT '',
	technical_service_no TEXT DEFAULT '',
	technical_service_remarks TEXT DEFAULT '',
	is_contacted TEXT DEFAULT '',
	contacted_remarks TEXT DEFAULT '',
	is_quotation TEXT DEFAULT '0',
	quotation_remarks TEXT DEFAULT '',
	is_documentation TEXT DEFAULT '0',
	doc_submitted TEXT DEFAULT '',
	feedback_from_farmer TEXT DEFAULT '',
	expansion_plan TEXT DEFAULT '',
	suggestions_from_farmer TEXT DEFAULT '',
	referral_farmer TEXT DEFAULT '',
	success_story TEXT DEFAULT '',
	internal_ggrc_no TEXT DEFAULT '',
	is_hide INTEGER DEFAULT 0);
CREATE TABLE todays_farmer (sr_no INTEGER PRIMARY KEY AUTOINCREMENT, emp_id TEXT, total_count TEXT, date TEXT, district_no TEXT, taluka_no TEXT, village_no TEXT, activity_id TEXT);

INSERT INTO user_master VALUES (1, 'demo@example.com', 'demo123', '1', '1');
INSERT INTO district_master VALUES ('1', 'VAD', 'Vadodara');
INSERT INTO taluka_master VALUES ('1', 'Vadodara', '1'), ('2', 'Padra', '1');
INSERT INTO village_master VALUES ('1', 'Bajwa', '1'), ('2', 'Alamgir', '1'), ('3', 'Fatepura', '1'), ('4', 'Dabka', '2');
INSERT INTO activity_master VALUES
	('1', 'A01', 'Repeat Customer (RCC Campaign)'),
	('2', 'A02', 'Group Meeting'),
	('3', 'A03', 'One to One Meeting'),
	('4', 'A04', 'Crop Meeting'),
	('5', 'A05', 'Farmer Meeting'),
	('6', 'A06', 'Spot Meeting'),
	('7', 'A07', 'Big Farmer Meeting'),
	('8', 'A08', 'Van Campaign'),
	('9', 'A09', 'Door to Door Campaign'),
	('10', 'A10', 'Road Show'),
	('11', 'A11', 'Service Campaign'),
	('12', 'A12', 'Canopy Campaign'),
	('13', 'A13', 'Agro Fair'),
	('14', 'A14', 'Wall Painting'),
	('15', 'A15', 'Advertisement'),
	('16', 'A16', 'Customer Care Center'),
	('17', 'A17', 'Others');
INSERT INTO crop_master VALUES ('1', 'CH', 'Chilli'), ('2', 'CO', 'Cotton'), ('3', 'BA', 'Banana');
INSERT INTO delear_master VALUES ('1', 'BRV', 'Brinoria Agro Vadodara'), ('2', 'KIP', 'Kisan Irrigation Padra');
INSERT INTO mis_scheme_master VALUES ('1', 'GGRC', 'GGRC Subsidy'), ('2', 'SELF', 'Self Finance');
INSERT INTO mis_system_master VALUES ('1', 'DRIP', 'Drip'), ('2', 'SPR', 'Sprinkling');
INSERT INTO supplier_master VALUES ('1', 'NET', 'Netafim'), ('2', 'JAIN', 'Jain Irrigation');
INSERT INTO new_crm_master (activity_id, ggrc_reg_no, farmer_name, district_no, taluka_no, village_no, mobile_no, existing_mis, proposed_mis, mis_system, supplier_name, mis_scheme, crop_id, delear_id, willing_to_apply, proposed_time, added_by, insert_date, proposed_date, is_survey, survey_remarks, is_design, design_remarks, is_quotation, quotation_remarks, internal_ggrc_no) VALUES
	('2', '', 'Ramesh Patel', '1', '1', '1', '9825000001', '0', '2', '1', '1', '1', '1', '1', '1', '3', '1', '2026-11-02', '2027-02-02', '1', 'Field surveyed', '0', '', '0', '', ''),
	('3', '', 'Suresh Shah', '1', '1', '2', '9825000002', '1', '3', '1', '1', '1', '2', '1', '1', '2', '1', '2026-11-05', '2027-01-05', '1', 'Field surveyed', '1', 'Drip layout drawn', '0', '', ''),
	('1', 'GGRC/2026/118', 'Mahesh Parmar', '1', '2', '4', '9825000003', '2', '4', '2', '2', '2', '3', '1', '1', '1', '1', '2026-10-20', '2026-11-20', '1', 'Field surveyed', '1', 'Sprinkler layout drawn', '1', 'Quotation sent', 'BRV-26-27-VAD-1'),
	('5', '', 'Jignesh Vasava', '1', '1', '3', '9825000004', '0', '1', '1', '1', '1', '1', '1', '0', '1', '1', '2026-12-01', '2027-01-01', '0', '', '0', '', '0', '', '');
INSERT INTO todays_farmer (emp_id, total_count, date, district_no, taluka_no, village_no, activity_id) VALUES
	('1', '6', '2026-11-02', '1', '1', '1', '2'),
	('1', '4', '2026-12-01', '1', '1', '3', '5');
