<?php
// Stand-in for the company's CRM web service (crm_webapp/webservices.php), for local runs and tests only.
// Served by `php -S 127.0.0.1:PORT -t stubs`; its data is a SQLite file named by the environment variable CRM_DB,
// created from stubs/crm.sql when it is empty.
// isType=1: runs qry and answers its rows as a JSON array of objects (each value a string or null)
// isType=2: runs qry and answers []
// isType=3: answers the user_id whose user_email and user_password are user_name and user_password, else 0
// As with PHP's request arrays, a repeated parameter takes its last value. A failed query answers 500 with its error.
$db = new PDO('sqlite:' . getenv('CRM_DB'));
$db->setAttribute(PDO::ATTR_ERRMODE, PDO::ERRMODE_EXCEPTION);
if ($db->query("SELECT count(*) FROM sqlite_master")->fetchColumn() == 0) {
	$db->exec(file_get_contents(__DIR__ . '/../crm.sql'));
}

try {
	switch ($_REQUEST['isType'] ?? '') {
		case '1':
			$rows = $db->query($_REQUEST['qry'])->fetchAll(PDO::FETCH_ASSOC);
			foreach ($rows as &$row) {
				foreach ($row as &$value) {
					$value = $value === null ? null : (string) $value;
				}
			}
			echo json_encode($rows);
			break;
		case '2':
			$db->exec($_REQUEST['qry']);
			echo '[]';
			break;
		case '3':
			$st = $db->prepare('SELECT user_id FROM user_master WHERE user_email = ? AND user_password = ?');
			$st->execute([$_REQUEST['user_name'] ?? '', $_REQUEST['user_password'] ?? '']);
			$id = $st->fetchColumn();
			echo $id === false ? '0' : $id;
			break;
	}
} catch (PDOException $e) {
	http_response_code(500);
	echo $e->getMessage();
}
