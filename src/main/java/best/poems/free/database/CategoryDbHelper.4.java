package best.poems.free.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import best.poems.free.Utilities.AppUtils;
import best.poems.free.model.ErrorReport;
import best.poems.free.model.Language;
import best.poems.free.model.Poem;
import best.poems.free.model.Author;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Helper over the local poem database: lists categories, poets and poems as cursors, flips the
 * Hide, Inactive, Favorite and Shared flags, and keeps a queue of error reports. Boolean columns
 * hold 1 or 0, which is what the inactive=0 and hide=0/1 filters compare against.
 */
final public class CategoryDbHelper extends SQLiteOpenHelper {

	SQLiteDatabase database = null;

	/**
	 * The blank Count column keeps the same five columns as the counted category and poet queries.
	 * The database stays open here; the caller owns the returned cursor.
	 */
	final public Cursor queryPictureCategories(){
		try{
			openDatabase(true);
			Cursor mCursor = database.rawQuery("Select catg._id," +
				"catg.PCatId," +
				"catg.PCatName, " +
				"' ' as Count, " +
				"catg.image from pictureCategories catg " +
				"where catg.inactive=0 and catg.hide=0 order by catg.PCatName",null);
			return mCursor;
		}catch(Exception ex){
			throw ex;
		}		
	}
	
	final public Cursor queryCategoriesWithCounts(){
		try{
			openDatabase(true);
			// The grouped subquery is inner-joined, so a category with no active poems has no row
			// in it and drops out of the list entirely rather than showing a count of 0.
			Cursor mCursor = database.rawQuery("Select catg._id," +
				"catg.CatId," +
				"catg.CatName, " +
				"catgl.Count as Count, " +
				"catg.image  " +
				 " from Categories catg," +
				"(select COALESCE(count(*),0) as Count,Catid from Poems" + 
				" where inactive=0 group by catid) catgl " +
				"where catg.inactive=0 and catg.hide=0 and catgl.catid=catg.catid order by catg.CatName",null);
			return mCursor;
		}catch(Exception ex){
			throw ex;
		}		
	}

	final public Cursor queryPoetsWithCounts(){
		try{
			openDatabase(true);
			// Same shape as the category count query: Count is the number of active poems per
			// poet, and poets with none are left out.
			Cursor mCursor = database.rawQuery("Select poet._id," +
				"poet.PoetId," +
				"poet.PoetName, " +
				"catgl.Count as Count, " +
				"poet.image  " +
				 " from Poets poet," +
				"(select COALESCE(count(*),0) as Count,poetid from Poems" + 
				" where inactive=0 group by poetid) catgl " +
				"where poet.inactive=0 and poet.hide=0 and catgl.Poetid=poet.Poetid order by poet.PoetName",null);			 
			return mCursor;
		}catch(Exception ex){
			throw ex;
		}	
	}
	
	/**
	 * Nulls the field after closing. The methods that return cursors leave the database open
	 * instead.
	 */
	final private void closeDatabase(){
		database.close();
		database = null;
	}
	
	final public void deactivateCategory(long id){
		ContentValues values = new ContentValues();
        values.put("Inactive", true);
		openDatabase(false);
        // Deactivation matches on the row _id, while hide and unhide match on CatId, PCatId or
        // PoetId, so callers must pass the matching kind of id.
        database.update("Categories", values, "_id = " + id,null);
        closeDatabase();	
	}
	
	final public void deactivatePictureCategory(long id){
		ContentValues values = new ContentValues();
        values.put("Inactive", true);
		openDatabase(false);
        database.update("pictureCategories", values, "_id = " + id,null);
        closeDatabase();	
	}
	
	final public void deactivatePoet(long id){
		ContentValues values = new ContentValues();
        values.put("Inactive", true);
		openDatabase(false);
        database.update("Poets", values, "_id = " + id,null);
        closeDatabase();	
	}
	
	/**
	 * Hidden rows stay active: they leave the normal lists and appear in the queryHidden lists
	 * until unhidden.
	 */
	final public void hideCategory(long id){
		ContentValues values = new ContentValues();
        values.put("Hide", true);
		openDatabase(false);
        database.update("Categories", values, "CatId = " + id,null);
        closeDatabase();
	}
	
	final public void hidePictureCategory(long id){
		ContentValues values = new ContentValues();
        values.put("Hide", true);
		openDatabase(false);
        database.update("pictureCategories", values, "PCatId = " + id,null);
        closeDatabase();
	}
	
	final public void hidePoet(long id){
		ContentValues values = new ContentValues();
        values.put("Hide", true);
		openDatabase(false);
        database.update("Poets", values, "PoetId = " + id,null);
        closeDatabase();
	}
	
	final public void unhideCategory(long id){
		ContentValues values = new ContentValues();
        values.put("Hide", false);
		openDatabase(false);
        database.update("Categories", values, "CatId = " + id,null);
        closeDatabase();
	}
	
	final public void unhidePictureCategory(long id){
		ContentValues values = new ContentValues();
        values.put("Hide", false);
		openDatabase(false);
        database.update("pictureCategories", values, "PCatId = " + id,null);
        closeDatabase();
	}
	
	final public void unhidePoet(long id){
		ContentValues values = new ContentValues();
        values.put("Hide", false);
		openDatabase(false);
        database.update("Poets", values, "PoetId = " + id,null);
        closeDatabase();
	}
	
	final public Cursor queryHiddenCategories(){
		try{
			openDatabase(true);
			Cursor mCursor = database.rawQuery("Select catg._id," +
				"catg.CatId," +
				"catg.CatName, " +
				"' ' as Count, " +
				"catg.image  " +
				 " from Categories catg " +
				"where catg.inactive=0 and catg.hide=1 order by catg.CatName",null);
			return mCursor;
		}catch(Exception ex){
			throw ex;
		}	
	}
	
	final public Cursor queryHiddenPictureCategories(){
		try{
			openDatabase(true);
			Cursor mCursor = database.rawQuery("Select catg._id," +
				"catg.PCatId," +
				"catg.PCatName, " +
				"' ' as Count, " +
				"catg.image  " +
				 " from pictureCategories catg " +
				"where catg.inactive=0 and catg.hide=1 order by catg.PCatName",null);
			return mCursor;
		}catch(Exception ex){
			throw ex;
		}	
	}
	
	final public Cursor queryHiddenPoets(){
		try{
			openDatabase(true);
			Cursor mCursor = database.rawQuery("Select poetg._id," +
				"poetg.PoetId," +
				"poetg.PoetName, " +
				"' ' as Count, " +
				"poetg.image  " +
				 " from Poets poetg " +
				"where poetg.inactive=0 and poetg.hide=1 order by poetg.PoetName",null);
			return mCursor;
		}catch(Exception ex){
			throw ex;
		}	
	}
	
	final public Cursor querySharedPoems(){
		try{
			openDatabase(true);
			// Inner joins with Categories and Poets: a shared poem whose category is hidden or
			// inactive, or whose poet row is gone, is not listed.
			Cursor mCursor = database.rawQuery("Select poem._id," +
				"PoemId , " +
				"Poem," +
				"poem.shared," +
				"cat.catname," +
				"length," +
				"PoetName, " +
				"poem.PoetId" +				
				" from Poems poem,Categories cat ,Poets auth " +
				"where poem.PoetId=auth.PoetId and poem.shared=1 and " +
				"cat.catid=poem.catid and " +				
				"cat.inactive=0 and cat.hide=0 and poem.inactive=0 order by SharedDate desc",null);
			return mCursor;
		}catch(Exception ex){
			throw ex;
		}		
		
	}
	
	final public Cursor queryFavoritePoems(){
		try{
			openDatabase(true);
			// Most recently favorited first. Un-favoriting clears only the flag, which is enough
			// to drop the poem from this list.
			Cursor mCursor = database.rawQuery("Select msg._id," +
				"PoemId , " +
				"Poem," +
				"msg.favorite," +
				"cat.catname," +
				"length," +
				"PoetName," +
				" msg.PoetId,Shared" +
				" from Poems msg,Categories cat ,Poets poet " +
				"where msg.PoetId=poet.PoetId and msg.favorite=1 and " +
				"cat.catid=msg.catid and " +				
				"cat.inactive=0 and cat.hide=0 and msg.inactive=0 order by FavoriteDate desc",null);
			return mCursor;
		}catch(Exception ex){
			throw ex;
		}		
		
	}
	
	final public Cursor queryRecentPoems(){
		try{
			// Must run before openDatabase, because getMaxPoemId closes the database and nulls the
			// field in its finally block; called after opening, it would leave the query below
			// with no database.
			long maxMsgId = getMaxPoemId();
			openDatabase(true);
			// Only poems among the latest 200 ids
			Cursor mCursor = database.rawQuery("Select msg._id, " +
				"PoemId , " +
				"Poem," +
				"msg.favorite," +
				"cat.catname," +
				"length," +
				"PoetName, " +
				"msg.PoetId,Shared" +				
				" from Poems msg,Categories cat, Poets poet " +
				"where msg.PoetId=poet.PoetId and PoemId>" + String.valueOf(maxMsgId - 200)+ " and " +
				"cat.catid=msg.catid and " +				
				"cat.inactive=0 and cat.hide=0 and msg.inactive=0 order by PoemId desc",null);
			return mCursor;
		}catch(Exception ex){
			throw ex;
		}		
		
	}
	
	final public long getPoemCount(){
		long total = 0;
		try{
			openDatabase(true);
			Cursor mCursor = database.rawQuery("Select COALESCE(count(*),0) as total from Poems where inactive=0",null);
			if(mCursor.moveToFirst()){
				total = mCursor.getLong(0);
			}
			mCursor.close();
		}catch(Exception ex){
			throw ex;
		}finally{
			closeDatabase();
		}
		return total;
		
	}
	
	final public long getMaxPoemId(){
		long maxMsgId = 0;
		try{
			openDatabase(true);
			// COALESCE turns the NULL max of an empty table into 0.
			Cursor mCursor = database.rawQuery("Select COALESCE(max(PoemId),0) as max from Poems",null);
			if(mCursor.moveToFirst()){
				maxMsgId = mCursor.getLong(0);
			}
			mCursor.close();
		}catch(Exception ex){
			throw ex;
		}finally{
			closeDatabase();
		}
		return maxMsgId;
	}
	
	
	final public long getMaxPicId(){
		long maxMsgId = 0;
		try{
			openDatabase(true);
			Cursor mCursor = database.rawQuery("Select COALESCE(max(PicID),0) as max from QuotePictures",null);
			if(mCursor.moveToFirst()){
				maxMsgId = mCursor.getLong(0);
			}
			mCursor.close();
		}catch(Exception ex){
			throw ex;
		}finally{
			closeDatabase();
		}
		return maxMsgId;
	}
	
	@Override
	final public void onCreate(SQLiteDatabase db) {
		try{
			db.execSQL("CREATE TABLE Categories" +
					" (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
					"CatId INTEGER , " +
					"CatName TEXT, " +
					"Inactive Boolean, " +
					"Hide Boolean, " +
					"Image Text, " +
					"Count INTEGER, " +
					"New Boolean" + " )");
			
			db.execSQL("CREATE TABLE pictureCategories" +
					" (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
					"PCatId INTEGER , " +
					"PCatName TEXT, " +
					"Inactive Boolean, " +
					"Hide Boolean, " +
					"Image Text, " +
					"Count INTEGER, " +
					"New Boolean" + " )");
			
			db.execSQL("CREATE TABLE Poets" +
					" (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
					"PoetId INTEGER , " +
					"PoetName TEXT, " +
					"Inactive Boolean, " +
					"Hide Boolean, " +
					"Image Text, " +
					"Count INTEGER, " +
					"New Boolean" + " )");
			
			db.execSQL("CREATE TABLE Poems" +
	                " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
	                "PoemId INTEGER , " +
	                "Poem TEXT, " +
	                "Inactive Boolean , " +
	                "PoetId INTEGER , " +
	                "CatId INTEGER, " +
	                "Shared Boolean," +
	                "SharedDate DATETIME," +
	                "Favorite Boolean," +
	                "FavoriteDate DATETIME," +
	                "CreationDate DATETIME," +
	                "Language INTEGER, " +
	                "SenderName TEXT, " +
					"Length INTEGER, " +
	                "New Boolean" + " )");
			
			db.execSQL("CREATE TABLE Languages" +
	                " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
	                "LanguageId INTEGER , " +
	                "Language TEXT, " +
					"Inactive Boolean " + " )");
			
			db.execSQL("CREATE TABLE Exceptions" +
	                " ( ExceptionId INTEGER PRIMARY KEY AUTOINCREMENT, " +	               
	                "Class TEXT, " +
	                "Message TEXT, " +
	                "DebugInfo TEXT, " +
	                "AppVersion TEXT, " +
	                "CreationDate DATETIME," +	                
	                "Status INTEGER, " +	                
	                "UUID TEXT, " +
					"Country TEXT " + " )");
			
			db.execSQL("CREATE TABLE QuotePictures" +
					" (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
					"PicID INTEGER , " +
					"PCatID INTEGER, " +
					"Link TEXT, " +
					"Count INTEGER, " +
					"Inactive Boolean" + " )");
            
            // Language ids start at 1000. The Poems.Language column holds the id given with each
            // poem.
            Language[] languages = new Language[4];
            languages[0] = new Language(1000, "English");
            languages[1] = new Language(1001, "Urdu & Hindi");
            languages[2] = new Language(1002, "Punjabi");
            languages[3] = new Language(1003, "Pushto");

            for (int i = 0; i < languages.length; i++) {
                ContentValues values = new ContentValues();
                values.put("LanguageId", languages[i].getLanguageId());
                values.put("Language", languages[i].getName());
                values.put("Inactive", languages[i].isInactive());
                db.insert("Languages", "LanguageId", values);
            }
			
			seedPoemCategories(db);
			seedPictureCategories(db);
			insertPoets(db);
			insertPictures(db);
			seedCategories(db);
			seedQuotePictures(db);
			
		}catch(Exception ex){
			
		}
	}

	/**
	 * A null or empty array inserts nothing. The database is opened and closed once per poem.
	 */
	final public void insertPoems(Poem[] poems){
		try{		
			if((poems!=null)&&(poems.length>0)){
						
				// Taken once, so every poem in one call gets the same CreationDate.
				Calendar now = Calendar.getInstance();
				// This layout sorts as text in time order, which the order by SharedDate and
				// FavoriteDate clauses rely on.
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				for(int i=0;i<poems.length;i++){
					openDatabase(false);
					ContentValues values = new ContentValues();
					values.put("PoemId", poems[i].getPoemId());
					values.put("Poem", AppUtils.prepareForStorage(poems[i].getPoemText()));
					values.put("Inactive", poems[i].isInactive());
					values.put("PoetId", poems[i].getPoetId());
					values.put("CatId", poems[i].getCatId());
	                values.put("Shared", poems[i].isShared());
	                values.put("Favorite", poems[i].isFavorite());  
	                values.put("CreationDate", df.format(now.getTime())); 
	                values.put("Language", poems[i].getLanguage());
	                values.put("SenderName", poems[i].getSenderName());
	                values.put("Length", poems[i].getLength());
	                values.put("New", poems[i].isNew());
					database.insert("Poems", "PoemId", values);					
					closeDatabase();
				}
			}
			
		}catch(Exception ex){
			throw ex;
		}
		
	}
	
	final public void insertQuotePictures(Author[] authers){
		try{		
			if((authers!=null)&&(authers.length>0)){
						
				for(int i=0;i<authers.length;i++){
					openDatabase(false);
					ContentValues values = new ContentValues();
					values.put("PicID", authers[i].getPicId());
					values.put("PCatID", authers[i].getPictureCategoryId());
					values.put("Link", authers[i].getLink());
					// Pictures are stored with a Count of 0 whatever the input holds.
					values.put("Count", 0);
					values.put("Inactive", authers[i].isInactive());
					database.insert("QuotePictures", "PicID", values);					
					closeDatabase();
				}
			}
			
		}catch(Exception ex){
			throw ex;
		}
		
	}
	
	/**
	 * Picks up new reports (status 3) and ones already fetched but not settled (status 2), then
	 * marks them all 2. Returns null when there are none or when anything fails.
	 */
	final public ErrorReport[] fetchPendingExceptions(){
		
		ErrorReport[] error = null;
		try{
			openDatabase(true);
			Cursor c=database.rawQuery("Select ExceptionId,AppVersion,Class,CreationDate,DebugInfo,Message,Status,UUID,Country from Exceptions where status=3 or status =2",null);
			// The array is sized from getCount, and the loop steps the cursor once per slot.
			if((c!=null)&&(c.moveToFirst())){
				error = new ErrorReport[c.getCount()];
				for(int i=0;i<c.getCount();i++){					
					error[i] = new ErrorReport();
					error[i].setExceptionId(c.getLong(0));
					error[i].setAppVersion(c.getString(1));
					error[i].setClassName(c.getString(2));
					error[i].setCreationDate(c.getString(3));
					error[i].setDebugInfo(c.getString(4));
					error[i].setMessage(c.getString(5));
					error[i].setStatus(c.getInt(6));
					error[i].setUuid(c.getString(7));
					error[i].setCountry(c.getString(8));
					c.moveToNext();
				}
				c.close();
				// The fetched reports all get status 2
				openDatabase(false);
				ContentValues values = new ContentValues();
				values.put("status", 2);
				database.update("Exceptions", values, "Status in (2,3)",null);
				closeDatabase();
			}
		 	
		}catch(Exception ex){
			
		}
		return error;
	}
	
	/**
	 * Only rows at status 2, the ones handed out by fetchPendingExceptions, take the new status.
	 * With deleteTransfered, rows at status 1 are removed afterwards.
	 */
	final public void updateExceptionStatus(int status, boolean deleteTransfered){
		
		openDatabase(false);
		ContentValues values = new ContentValues();
		values.put("status", status);
		database.update("Exceptions", values, "Status =2",null);
		closeDatabase();
		
		if(deleteTransfered == true){
		 	openDatabase(false);		 	
			database.delete("Exceptions", "Status =1",null);
		 	closeDatabase();
		}
	}
	
	final public void insertException(ErrorReport error){
		
		try{
			Calendar now = Calendar.getInstance();
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			openDatabase(false);
			ContentValues values = new ContentValues();
			values.put("Class", error.getClassName());
			values.put("Message", error.getMessage());
			values.put("DebugInfo", error.getDebugInfo());
			values.put("AppVersion", error.getAppVersion());
			values.put("CreationDate", df.format(now.getTime()));			
			// New reports start at 3 so the next fetchPendingExceptions picks them up.
			values.put("Status", 3);					
			values.put("UUID", error.getUuid());
			values.put("Country", error.getCountry());
			database.insert("Exceptions", "ExceptionId", values);
			
		}catch(Exception ex){
			throw ex;
		}finally{
			closeDatabase();
		}

	}

	@Override
	final public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
		// Only an upgrade from version 1 does anything: the quote pictures are cleared and seeded
		// again. Other starting versions keep their data unchanged.
		if(arg1==1){
			db.delete("QuotePictures", null, null);
			insertPictures(db);
		}
			
	}
	
	final public Cursor queryPoemsByCategory(long catId){
		try{
			openDatabase(true);
			Cursor mCursor = database.rawQuery("Select poem._id," +
					" PoemId," +
					" Poem," +
					" poem.CatId ," +
					" poem.PoetId ," +
					" poet.poetname as SenderName ," +
					" favorite ," +
					" length," +
					" Shared" +
					" from Poems poem , Poets poet " +
					"where poem.poetId=poet.poetId and poem.catid = " + catId + " and poem.inactive = 0" +
					" order by poem.PoemId desc", null);
			return mCursor;
		}catch(Exception ex){
			throw ex;
		}
	}
	
	final public Cursor queryQuotePicturesByCategory(long catId){
		try{
			openDatabase(true);
			Cursor mCursor = database.rawQuery("Select pics._id," +
					" PicID," +
					" Link," +
					" pics.PCatId ," +
					" pcat.pcatname as SenderName " +									
					" from QuotePictures pics , pictureCategories pcat " +
					"where pics.pcatId=pcat.pcatId and pics.pcatid = " + catId + " and pics.inactive = 0" +
					" order by pics.PicId desc", null);
			return mCursor;
		}catch(Exception ex){
			throw ex;
		}
	}
	
	final public Author[] getQuotePictureLinks(long picCatId){
		Author[] returnAuth = null;
		try{
			openDatabase(true);
			Cursor mCursor = database.rawQuery("Select Link " +
					" from QuotePictures" + 
					" where inactive=0 and pcatid= " + picCatId + " order by picid desc", null);
			// The array is sized from the row count, so no matching links give an empty array
			// rather than null. Only Link is filled on each Author.
			returnAuth = new Author[mCursor.getCount()];
			if(mCursor.moveToFirst()){
				int count=0;
				do{
					Author auth = new Author();
					auth.setLink(mCursor.getString(0));					
					returnAuth[count++]= auth;
				}while(mCursor.moveToNext());
				
			}
			
		}catch(Exception ex){
			throw ex;
		}finally{
			closeDatabase();
		}
		return returnAuth;
	}
	
	final public Cursor queryPoemsByPoet(long poetId){
		try{
			openDatabase(true);
			Cursor mCursor = database.rawQuery("Select poem._id," +
					" PoemId," +
					" Poem," +
					" poem.CatId ," +
					" poem.PoetId ," +
					" catg.CatName as SenderName ," +
					" favorite ," +
					" length," +
					" Shared" +
					" from Poems poem , Categories catg " +
					"where poem.CatId=catg.CatId and poem.PoetId = " + poetId + " and poem.inactive = 0" +
					" order by poem.PoemId desc", null);
			return mCursor;
		}catch(Exception ex){
			throw ex;
		}
	}
	
	final public Cursor searchPoems(String searchstr){
		try{
			openDatabase(true);
			// Matches the text anywhere in the poem, binds it as a parameter, and caps the result
			// at 200 rows, newest first.
			Cursor mCursor = database.rawQuery("Select _id, PoemId , Poem,favorite,length,sendername from " + 
			"Poems where Poem Like ? order by PoemId desc Limit 200", new String[]{"%" + searchstr + "%"}); 
			return mCursor;
		}catch(Exception ex){
			throw ex;
		}
	}
	
	final public Cursor searchCategories(String searchstr){
		try{
			openDatabase(true);
			Cursor mCursor = database.rawQuery("Select catg._id," +
				"catg.CatId," +
				"catg.CatName, " +
				"' ' as Count, " +
				"catg.image  " +
				 " from Categories catg " +
				"where catg.inactive=0 and catg.hide=0 and catg.CatName like (?) order by catg.CatName", new String[]{searchstr + "%"});
			return mCursor;
		}catch(Exception ex){
			throw ex;
		}	
	}
	
	final public Cursor searchPictureCategories(String searchstr){
		try{
			openDatabase(true);
			Cursor mCursor = database.rawQuery("Select catg._id," +
				"catg.PCatId," +
				"catg.PCatName, " +
				"' ' as Count, " +
				"catg.image  " +
				 " from pictureCategories catg " +
				"where catg.inactive=0 and catg.hide=0 and catg.PCatName like (?) order by catg.PCatName", new String[]{searchstr + "%"});
			return mCursor;
		}catch(Exception ex){
			throw ex;
		}	
	}
	
	final public Cursor searchPoets(String searchstr){
		try{
			openDatabase(true);
			Cursor mCursor = database.rawQuery("Select poet._id," +
				"poet.PoetId," +
				"poet.PoetName, " +
				"' ' as Count, " +
				"poet.image  " +
				 " from Poets poet " +
				"where poet.inactive=0 and poet.hide=0 and poet.PoetName like (?) order by poet.PoetName", new String[]{searchstr + "%"});
			return mCursor;
		}catch(Exception ex){
			throw ex;
		}	
	}
	
	/**
	 * Stamps FavoriteDate, which queryFavoritePoems sorts by.
	 */
	final public void markPoemFavorite(long poemid){
		Calendar now = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			
		ContentValues values = new ContentValues();
        values.put("favorite", true);
        values.put("favoritedate",df.format(now.getTime()));
		openDatabase(false);
        database.update("Poems", values, "PoemId = " + poemid,null);
        closeDatabase();
	}
	
	final public void unmarkPoemFavorite(long poemid){
		ContentValues values = new ContentValues();
        values.put("favorite", false);
		openDatabase(false);
        database.update("Poems", values, "PoemId = " + poemid,null);
        closeDatabase();
	}	

	/**
	 * The row stays in the table. The inactive=0 filters in the list and count queries leave it
	 * out.
	 */
	final public void deactivatePoem(long poemid){
		openDatabase(false);
		ContentValues values = new ContentValues();
        values.put("inactive", true);
        database.update("Poems", values, "PoemId = " + poemid,null);
        closeDatabase();
	}

	/**
	 * Stamps SharedDate, which querySharedPoems sorts by.
	 */
	final public void markPoemShared(long poemid){
		Calendar now = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		ContentValues values = new ContentValues();
        values.put("shared", true);
        values.put("sharedDate",df.format(now.getTime()));
		openDatabase(false);
        database.update("Poems", values, "PoemId = " + poemid,null);
        closeDatabase();		
	}
}
