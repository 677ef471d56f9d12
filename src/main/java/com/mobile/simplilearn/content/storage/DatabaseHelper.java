/*
 * Owns the app's SQLite database "SimplilearnDB" and all reads and writes on its four tables:
 * country, Notification, Downloads and SyncTime. One helper is shared through getInstance. Rows
 * are turned into model objects, and model objects into rows, by pairing getters and setters with
 * columns in their declared order. For that reason the column order in the CREATE statements must
 * stay in step with every positional read. Every method that opens a cursor closes it in a finally
 * block, and schema changes come from the create-table and add-column methods rather than
 * onUpgrade.
 */
package com.mobile.simplilearn.content.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mobile.simplilearn.model.Address;
import com.mobile.simplilearn.model.Lesson;
import com.mobile.simplilearn.model.MediaItem;
import com.mobile.simplilearn.model.Option;
import com.mobile.simplilearn.model.PersonName;

import java.util.ArrayList;
import java.util.HashMap;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Created lazily by getInstance and cleared by resetInstance, so the next getInstance after a
     * reset builds a new helper.
     */
    private static DatabaseHelper instance;
   
    private DatabaseHelper ( Context context ) {
        // Version 1 with an empty onUpgrade, so raising the version alone would change no tables.
        super ( context , "SimplilearnDB" , null , 1 );
    }
   
    public static void resetInstance() {
    	instance = null;
    }

    public static DatabaseHelper getInstance ( Context context ) {
        if ( instance == null )
            instance = new DatabaseHelper ( context.getApplicationContext() );

        return instance;
    }
    
    /**
     * Adds sessionId to a SyncTime table that lacks it, and does nothing if the column is already
     * there, so it can run on every start. SyncTime must already exist, because querying a missing
     * table throws, so createSyncTimeTable should run first. ALTER TABLE appends the column at the
     * end, which keeps sessionId at position 8 for getSyncRecords.
     */
    public void addSessionIdColumnIfMissing() {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;
        try {
            // the query returns no rows; only the column layout is inspected
            cursor = db.rawQuery("SELECT * FROM SyncTime WHERE 0", null);
            // getColumnIndex returns -1 when the result set has no column with that name.
            if (cursor.getColumnIndex("sessionId") == -1) {
                db.execSQL("ALTER TABLE SyncTime ADD sessionId TEXT");
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void onCreate ( SQLiteDatabase database ) {
        // onCreate runs only when the database file is first created. The "if not exists" clauses
        // make a rerun harmless. The Downloads and SyncTime statements are repeated in
        // createDownloadsTable and createSyncTimeTable and must stay identical to them.
        database.execSQL("CREATE TABLE if not exists country(country_id INTEGER  PRIMARY KEY,name TEXT,country_code TEXT,calling_code INTEGER,status INTEGER,default_city_id INTEGER,currency_code TEXT,display_order INTEGER,isCityActivated INTEGER,short_code TEXT,sbu_id INTEGER,paymentRegion TEXT,isEnabled INTEGER,package_ids TEXT )");

        database.execSQL("CREATE TABLE if not exists Notification(Id INTEGER  PRIMARY KEY AUTOINCREMENT,Notification_Title TEXT,Notification_Description TEXT,Added_Date TEXT,Read BOOLEAN )");

        database.execSQL("CREATE TABLE if not exists Downloads(download_id INTEGER PRIMARY KEY,download_queue_id TEXT,sco_id TEXT,course_id TEXT,section_id TEXT,course_name TEXT,section_name TEXT,chapter_name TEXT,isDownloaded BOOLEAN )");

        database.execSQL("CREATE TABLE if not exists SyncTime(id INTEGER PRIMARY KEY AUTOINCREMENT, scoId TEXT,sectionId TEXT,startTime TEXT,spendTime TEXT,currentSlideNo TEXT,totalSlides TEXT,videoType TEXT,sessionId TEXT )");
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase database, int k, int i){
    	
    }

    /**
     * Upsert keyed on country_id: it first updates the row whose id equals getIndex(), and inserts
     * only when no row was changed. For example, index 5 with no existing row makes the update
     * return 0, so a new row 5 is inserted. Running it again with index 5 then rewrites that row
     * in place.
     */
    public void saveCountry ( Lesson country ) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Each getter fills the column at the same position in the country table.
        values.put("country_id" , country.getIndex());
        values.put("name" , country.getSlug());
        values.put("country_code" , country.getTitle());
        values.put("calling_code" , country.getDescription());
        values.put("status" , country.getThumbnailUrl());
        values.put("default_city_id" , country.getDuration());
        values.put("currency_code" , country.getUrl());
        values.put("display_order" , country.getTranscript());
        values.put("isCityActivated" , country.getCaptionUrl());
        values.put("short_code" , country.getPosterUrl());
        values.put("sbu_id" , country.getLanguage());
        values.put("paymentRegion" , country.getReleaseDate());
        values.put("isEnabled" , country.getSummary());
        values.put("package_ids" , country.getKeywords());

        int id = updateCountry (values , country.getIndex ( ) );
        if ( id <= 0 )
           database.insert("country" , null , values);
    }

    private int updateCountry ( ContentValues values , int id ) {
        SQLiteDatabase database = this.getWritableDatabase();
        // update returns how many rows matched, which saveCountry reads as "row exists" when the
        // count is above 0.
        int i = database.update("country" , values , "country_id = ?" , new String[]{String.valueOf(id)});
        return i;
    }
    
    public ArrayList<String> getCountryNames() {
        ArrayList<String> countryList = new ArrayList<String>();
        // Highest display_order first. Rows with equal display_order come back in no fixed order.
        String selectQuery = "SELECT  name FROM country ORDER BY display_order DESC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        try{
            // moveToFirst is false on an empty table, so the list comes back empty rather than
            // null.
            if (cursor.moveToFirst()) {
                do {
                	countryList.add ( cursor.getString(0) );
                   } while (cursor.moveToNext());
              }
        }finally{
        	if(cursor!=null)
        		cursor.close();
        }
        
        return countryList;
    }
    
    public int getCountryCount() {
        int countrizies =0;
        // Counts by loading every row and reading the cursor's row count.
        String selectQuery = "SELECT  * FROM country";
        
        SQLiteDatabase db = this.getReadableDatabase(); 
        Cursor cursor = db.rawQuery(selectQuery, null);
        
        try{
        
        	countrizies = cursor.getCount();
        }finally{
        	if(cursor!=null)
        		cursor.close();
        }
        // return count
        return countrizies;
    }

    public int getCountryId ( String name ) {
        int id = -1;
        SQLiteDatabase database = this.getWritableDatabase();
        // When several rows share a name, the first row the cursor returns decides the id.
        Cursor cursor = database.query("country" , new String[]{"country_id"} , "name=?" , new String[]{name} , null , null , null , null);
        try{
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            id = cursor.getInt(0);
        }
        }finally{
        	if(cursor!=null)
        		cursor.close();
        }
        // -1 means no country has that name.
        return id;
    }

    
    /**
     * Always inserts a new row, never updates one, so a scoId collects one row per call. id is
     * assigned by AUTOINCREMENT. The Address getters fill scoId through sessionId in column order.
     */
    public void saveSyncRecord ( Address config ) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("scoId" , config.getName());
        values.put("sectionId" , config.getEmail());
        values.put("startTime" , config.getStreet());
        values.put("spendTime" , config.getCity());
        values.put("currentSlideNo" , config.getZip());
        values.put("totalSlides" , config.getPhone());
        values.put("videoType" , config.getMobile());
        values.put("sessionId" , config.getCountry());

        database.insert("SyncTime" , null , values);
    }

    public ArrayList<Address> getSyncRecords ( String sectionId ) {
        ArrayList<Address> configList = new ArrayList<Address>();
        String selectQuery = "SELECT  * FROM SyncTime WHERE sectionId = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        // String.valueOf turns a null sectionId into the text "null" instead of passing a null
        // bind argument.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(sectionId)});
        try{
            if (cursor.moveToFirst()) {
                do {
                    Address config = new Address ( );
                    // Reads by position in the table's column order: 0 is id, 1 to 7 run from
                    // scoId to videoType, and 8 is sessionId.
                    config.setVersion ( cursor.getInt(0) );
                    config.setName ( cursor.getString(1) );
                    config.setEmail ( cursor.getString(2) );
                    config.setStreet(cursor.getString(3));
                    config.setCity(cursor.getString(4));
                    config.setZip(cursor.getString(5));
                    config.setPhone(cursor.getString(6));
                    config.setMobile(cursor.getString(7));
                    config.setCountry(cursor.getString(8));
                    configList.add ( config );
                   } while (cursor.moveToNext());
              }
        }finally{
        	if(cursor!=null)
        		cursor.close();
        }
        return configList;
    }
    
    // Maps each scoId of the section to the percentage of slides reached
    public HashMap< String,Integer > getSlideProgress ( String sectionId ) {

        HashMap<String,Integer> sectionIds = new HashMap<String,Integer> ();
        // Rows are sorted by currentSlideNo as a number, ascending. When a scoId has several rows,
        // each later put overwrites the earlier one, so the map keeps the progress of its highest
        // slide number.
        String selectQuery = "SELECT  scoId,currentSlideNo,totalSlides FROM SyncTime WHERE sectionId = ? ORDER BY CAST(currentSlideNo AS INTEGER) ASC" ;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(sectionId)});
        
        int progress;
        try{
        	if (cursor.moveToFirst()) {
                do {
					String scoId = cursor.getString(0);
					String currentSlideNo = cursor.getString(1);
					String totalSlides = cursor.getString(2);
	
					progress = 0;
	
					if (totalSlides != null && !totalSlides.isEmpty()
							&& currentSlideNo != null
							&& !currentSlideNo.isEmpty()) {
	
						// Slide numbers must be numeric text, or parseInt throws
						// NumberFormatException. The cursor is still closed by the finally block.
						int cSlideNo = Integer.parseInt(currentSlideNo);
						int tSlides = Integer.parseInt(totalSlides);
	
						// A zero or negative total keeps progress at 0 and avoids division by
						// zero. Integer division truncates, so slide 2 of 3 gives 200 / 3 = 66,
						// and slide 7 of 10 gives 70.
						if (tSlides > 0)
							progress = (cSlideNo * 100) / tSlides;
					}
	
					sectionIds.put(scoId, progress);
				} while (cursor.moveToNext());
            }
        } finally {
			if (cursor != null)
				cursor.close();
		}
        
        return sectionIds;
    }
    
    public ArrayList<Integer> getSyncedSectionIds ( ) {

        ArrayList<Integer> sectionIds = new ArrayList<Integer> ();
        // DISTINCT returns each section once, however many sync rows it has.
        String selectQuery = "SELECT  DISTINCT(sectionId) FROM SyncTime";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        
        try{
        	if (cursor.moveToFirst()) {
                do {
					// Every stored sectionId must be numeric text. A null or non-numeric value
					// makes parseInt throw.
					sectionIds.add(Integer.parseInt(cursor.getString(0)));
				} while (cursor.moveToNext());
            }
        } finally {
			if (cursor != null)
				cursor.close();
		}
        
        return sectionIds;
    }

    /* ------------ Notifications ------------ */

    public void markAllNotificationsRead ( ) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Read" , true);

        // A null where clause applies the update to every row. The true value is stored as 1.
        db.update("Notification",values,null,null);
    }

    public ArrayList<Option> getNotifications ( ) {
        ArrayList<Option> notificationList = new ArrayList<Option>();
        // Select All Query
        String selectQuery = "SELECT  * FROM Notification ORDER BY Id DESC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        try{
        	if (cursor.moveToFirst()) {
                do {
                	Option car = new Option();
                    // Positions follow the Notification columns: Id, title, description, added
                    // date, then Read.
                    car.setIndex(cursor.getInt(0));
                    car.setName(cursor.getString(1));
                    car.setEmail(cursor.getString(2));
                    car.setUrl(cursor.getString(3));
                    // Read is stored as an integer, so any value above 0 counts as true.
                    car.setVisible(cursor.getInt(4)>0);
                 // Adding notification to list
                    notificationList.add(car);
                } while (cursor.moveToNext());
            }
        }finally{
        	if(cursor!=null){
        		cursor.close();
        	}
        }

        

        // return notification list
        return notificationList;
    }
    
  
    /* ------------ End Notifications ------------ */
    
    

    /* ------------  Downloads ------------ */

    public void deleteDownloadsByStatus ( int status ) {
        SQLiteDatabase db = this.getWritableDatabase();

        // status is an int added straight into the SQL text, with 1 meaning downloaded as in the
        // other Downloads queries. Any other value, such as 0, selects the rows not marked
        // downloaded.
        String selectQuery = "delete from Downloads WHERE isDownloaded = " + status;
        db.execSQL(selectQuery);
    }
    
    /**
     * Adds Downloads to a database that lacks it, and does nothing when the table already exists.
     */
    public void createDownloadsTable ( ) {
        SQLiteDatabase db = this.getWritableDatabase();

        String selectQuery = "CREATE TABLE if not exists Downloads(download_id INTEGER PRIMARY KEY,download_queue_id TEXT,sco_id TEXT,course_id TEXT,section_id TEXT,course_name TEXT,section_name TEXT,chapter_name TEXT,isDownloaded BOOLEAN )";
        db.execSQL(selectQuery);
    }
    
    /**
     * Creates SyncTime with sessionId already included, so addSessionIdColumnIfMissing then finds
     * the column and skips the ALTER.
     */
    public void createSyncTimeTable ( ) {
        SQLiteDatabase db = this.getWritableDatabase();

        String selectQuery = "CREATE TABLE if not exists SyncTime(id INTEGER PRIMARY KEY AUTOINCREMENT, scoId TEXT,sectionId TEXT,startTime TEXT,spendTime TEXT,currentSlideNo TEXT,totalSlides TEXT,videoType TEXT,sessionId TEXT )";
        db.execSQL(selectQuery);
    }
    
    public int countDownloadsByScoId ( String scoId ) {
        int countrizies = 0;
        String selectQuery = "SELECT  * FROM Downloads WHERE sco_id = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(scoId)});
        
        try{
            // A cursor with no rows leaves the count at 0.
            if(cursor.getCount() > 0 ){
            	countrizies = cursor.getCount();
            } 
        }finally{
        	if(cursor!=null)
        		cursor.close();
        }
        
        return countrizies;
    }
    
    public int countDownloadedByScoId ( String scoId ) {
        int countrizies = 0;
        String selectQuery = "SELECT  * FROM Downloads WHERE sco_id = ? AND isDownloaded = 1";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(scoId)});
        
        try{
			if (cursor.getCount() > 0) {
				countrizies = cursor.getCount();
			}
        } finally {
			if (cursor != null)
				cursor.close();
		}

        return countrizies;
    }
    
    /**
     * True as soon as any one row of the course is marked downloaded, not only when all of them
     * are.
     */
    public boolean isCourseDownloaded ( String course_id ) {
    	
        String selectQuery = "SELECT  * FROM Downloads WHERE course_id = ? AND isDownloaded = 1";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(course_id)});
        
        try{
        	if(cursor.getCount() > 0 ){
        		return true;
        	} 
        	cursor.close();
        }finally{
        	// The finally block also runs on the early return, so the cursor is closed on both
        	// paths.
        	if(cursor!=null)
        		cursor.close();
        }
        return false;
    }

    public void deleteSyncTimeBySection ( String sectionId ) {
        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("delete from SyncTime WHERE sectionId = ?", new Object[]{sectionId});
    }

    
    public ArrayList<PersonName> getDownloadedCourses ( ) {
    	ArrayList<PersonName> downloadList  = new ArrayList<PersonName>();
        // DISTINCT applies to the pair, so one course_id stored with two different names yields
        // two entries.
        String selectQuery = "SELECT  DISTINCT course_id ,course_name FROM Downloads WHERE isDownloaded = 1";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        try{
        if (cursor.moveToFirst()) {
            do {
            	PersonName item = new PersonName ( );
            	// The first name takes course_id and the last name takes course_name.
            	item.setFirstName ( cursor.getString(0));
            	item.setLastName ( cursor.getString(1));
            	
                downloadList.add ( item );
               } while (cursor.moveToNext());
          }
        }finally{
        	if(cursor!=null)
        		cursor.close();
        }
        
        return downloadList;
    }
    
    
    public ArrayList<MediaItem> getDownloadsByStatus ( int status ) {
        ArrayList<MediaItem> downloadList  = new ArrayList<MediaItem>();
        // status is an int added straight into the SQL text, following the same 1 and 0 meaning as
        // deleteDownloadsByStatus.
        String selectQuery = "SELECT  * FROM Downloads WHERE isDownloaded = " + status;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        try{
        if (cursor.moveToFirst()) {
            do {
            	MediaItem item = new MediaItem ( );
                // Positions follow the Downloads columns: download_id goes to pageNumber, then
                // download_queue_id through chapter_name, then isDownloaded at position 8.
                item.setPageNumber ( cursor.getInt(0));
                item.setTitle ( cursor.getString(1));
                item.setDescription ( cursor.getString(2));
                item.setThumbnailUrl ( cursor.getString(3));
                item.setPreviewUrl ( cursor.getString(4));
                item.setContentUrl ( cursor.getString(5));
                item.setMimeType ( cursor.getString(6));
                item.setChecksum ( cursor.getString(7));
                item.setEnabled ( cursor.getInt(8)>0 );

                // Adding item to list
                downloadList.add ( item );
               } while (cursor.moveToNext());
          }
        }finally{
        	if(cursor!=null)
        		cursor.close();
        }
        
        return downloadList;
    }
    
    public void deleteDownloadByScoId ( String scoId ) {
        SQLiteDatabase db = this.getWritableDatabase();

        // Removes every row for that sco_id, not just one.
        db.delete("Downloads","sco_id=?",new String[]{scoId});
    }
    public void deleteDownloadByQueueId ( String queueId ) {
        SQLiteDatabase db = this.getWritableDatabase();

        db.delete("Downloads","download_queue_id=?",new String[]{queueId});
    }
    
    public void clearDownloads ( ) {
        SQLiteDatabase db = this.getWritableDatabase();

        String selectQuery = "delete from Downloads";
        db.execSQL(selectQuery);
    }

    /**
     * download_id is left out, so SQLite assigns it as the INTEGER PRIMARY KEY. The boolean from
     * isEnabled is stored as 1 or 0.
     */
    public void saveDownload ( MediaItem item ) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("download_queue_id" , item.getTitle());
        values.put("sco_id" , item.getDescription());
        values.put("course_id" , item.getThumbnailUrl());
        values.put("section_id" , item.getPreviewUrl());

        values.put("course_name" , item.getContentUrl());
        values.put("section_name" , item.getMimeType());
        values.put("chapter_name" , item.getChecksum());
        values.put("isDownloaded" , item.isEnabled());

        db.insert("Downloads" , null , values);
    }
    /**
     * Reads the row through getDownload, then writes every column back with isDownloaded set to
     * true. The where clause matches both the queue id and the download_id that was read. When
     * several rows share a queue id, getDownload keeps the last one read, so only that row is
     * marked.
     */
    public void markDownloaded ( String id ) {
        SQLiteDatabase db = this.getWritableDatabase();

        MediaItem item = getDownload(id);

        ContentValues values = new ContentValues();
        values.put("download_queue_id" , item.getTitle());
        values.put("download_id" , item.getPageNumber());
        values.put("sco_id" , item.getDescription());
        values.put("course_id" , item.getThumbnailUrl());
        values.put("section_id" , item.getPreviewUrl());

        values.put("course_name" , item.getContentUrl());
        values.put("section_name" , item.getMimeType());
        values.put("chapter_name" , item.getChecksum());
        values.put("isDownloaded" , true);

        db.update("Downloads",values,"download_queue_id = ? AND download_id = ?",new String[]{id, String.valueOf(item.getPageNumber())});
    }
    
    // Maps sco_id to download_queue_id for every download of the course
    public HashMap<String, String> getQueueIdsByCourse ( String id ) {
    	 HashMap<String,String> sectionIds = new HashMap<String,String> ();
        String selectQuery = "SELECT download_queue_id,sco_id   FROM Downloads WHERE course_id = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
        
        try{
        	if (cursor.moveToFirst()) {
                do {
					sectionIds.put(cursor.getString(1),
							cursor.getString(0));
				} while (cursor.moveToNext());
            }
        } finally {
			if (cursor != null)
				cursor.close();
		}
        
        return sectionIds;
    }
    
    /**
     * Never returns null. With no matching row it returns a newly built MediaItem with no fields
     * set from the table. With several matches each row overwrites the same object, so the last
     * row read wins.
     */
    public MediaItem getDownload ( String downloadItem ) {
        MediaItem config = new MediaItem ( );
        String selectQuery = "SELECT  * FROM Downloads WHERE download_queue_id = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(downloadItem)});

        try{
        if (cursor.moveToFirst()) {
            do {

                config.setPageNumber ( cursor.getInt(0));
                config.setTitle ( cursor.getString(1));
                config.setDescription ( cursor.getString(2));
                config.setThumbnailUrl ( cursor.getString(3));
                config.setPreviewUrl ( cursor.getString(4));
                config.setContentUrl ( cursor.getString(5));
                config.setMimeType ( cursor.getString(6));
                config.setChecksum ( cursor.getString(7));
               
                config.setEnabled ( cursor.getInt(8)>0 );

               } while (cursor.moveToNext());
          }
        }finally{
        	if(cursor!=null)
        		cursor.close();
        }
        return config;
    }

    /* ------------ End Downloads ------------ */
}
