import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Progress kept on the phone in one record store: record 1 holds the next arcade level to unlock
 * (clearLevel), record 2 the best time-mode level, records 3 to 32 the arcade high scores of
 * levels 1 to 30. Each value is kept as its decimal text.
 */
public class DataBase {
	RecordStore mStore;

	DataBase() throws RecordStoreException {
		mStore = RecordStore.openRecordStore("Progress", true);
		// A new phone starts with level 1 open and everything else 0.
		for (int i = mStore.getNumRecords(); i < 32; i++) {
			byte b[] = (i == 0 ? "1" : "0").getBytes();
			mStore.addRecord(b, 0, b.length);
		}
	}

	int Read(int id) {
		try {
			return Integer.parseInt(new String(mStore.getRecord(id)));
		} catch (RecordStoreException e) {
			throw new RuntimeException(e.toString());
		}
	}

	void Write(int id, String value) {
		byte b[] = value.getBytes();
		try {
			mStore.setRecord(id, b, 0, b.length);
		} catch (RecordStoreException e) {
			throw new RuntimeException(e.toString());
		}
	}

	int READ_LEVEL() {
		return Read(1);
	}

	void Update_Level(String level) {
		Write(1, level);
	}

	int READ_TLEVEL() {
		return Read(2);
	}

	void Update_TLevel(String level) {
		Write(2, level);
	}

	/**
	 * High score of the level with the 0-based index.
	 */
	int READ_SCORE(int index) {
		return Read(3 + index);
	}

	void Update_Score(int score, int index) {
		Write(3 + index, score + "");
	}
}
