package best.poems.free.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import best.poems.free.Utilities.AppConfig;
import best.poems.free.model.PictureCategory;
import best.poems.free.model.PoemCategory;

/**
 * Every instance opens the same file and schema version from AppConfig. Raising
 * AppConfig.databaseVersion makes SQLiteOpenHelper run its upgrade path the next time the database
 * is opened.
 */
public final class CategoryDbHelper extends SQLiteOpenHelper {
	/**
	 * Holds the connection last opened by openDatabase. It stays null until that method runs.
	 */
	SQLiteDatabase dbConn=null;
	public CategoryDbHelper(Context context) {
		super(context, AppConfig.databaseName, null, AppConfig.databaseVersion);
	}
	
	// Inserts the built-in picture categories; insert errors are ignored.
	private static void seedPictureCategories(SQLiteDatabase db){
		
		// The number given to each category is the id written to the table. Array order only sets
		// the insert order, so reordering entries leaves the ids unchanged. Renumbering an entry
		// changes the stored id of that category.
		PictureCategory[] lstCategory = new PictureCategory[] {
				new PictureCategory(1, "Alone", "ico_alone"),
				new PictureCategory(2, "Beauty", "ico_beautiful"),
				new PictureCategory(3, "Believe", "ico_believe"),
				new PictureCategory(4, "Courage", "ico_courage"),
				new PictureCategory(5, "Death", "ico_death"),
				new PictureCategory(6, "Dream", "ico_dreams"),
				new PictureCategory(7, "Family", "ico_family"),
				new PictureCategory(8, "Freedom", "ico_freedom"),
				new PictureCategory(9, "Friend", "ico_friend"),
				new PictureCategory(10, "Graduation", "ico_graduation"),
				new PictureCategory(11, "Happiness", "ico_happiness"),
				new PictureCategory(12, "Heaven", "ico_heaven"),
				new PictureCategory(13, "Hope", "ico_hope"),
				new PictureCategory(14, "Life", "ico_life"),
				new PictureCategory(15, "Love", "ico_love"),
				new PictureCategory(16, "Marriage", "ico_marriage"),
				new PictureCategory(17, "Mother", "ico_mother"),
				new PictureCategory(18, "Music", "ico_music"),
				new PictureCategory(19, "Nature", "ico_nature"),
				new PictureCategory(20, "Passion", "ico_passion"),
				new PictureCategory(21, "Peace", "ico_peace"),
				new PictureCategory(22, "Poverty", "ico_poverty"),
				new PictureCategory(23, "Power", "ico_power"),	
				new PictureCategory(24, "School", "ico_school"),
				new PictureCategory(25, "Sick", "ico_sick"),
				new PictureCategory(26, "Sister", "ico_sister"),
				new PictureCategory(27, "Soldier", "ico_soldier"),
				new PictureCategory(28, "Spring", "ico_spring"),
				new PictureCategory(29, "Success", "ico_success"),
				new PictureCategory(30, "Teacher", "ico_teacher"),
				new PictureCategory(31, "Trust", "ico_trust"),
				new PictureCategory(32, "Truth", "ico_truth"),
				new PictureCategory(33, "Valentine", "ico_valentine"),
				new PictureCategory(34, "War ", "ico_war"),
				new PictureCategory(35, "Wedding", "ico_wedding"),
				new PictureCategory(36, "Work", "ico_work"),
				new PictureCategory(37, " Free Picture Poems", "icon")
		};	


		// The try wraps the whole loop. If anything throws partway through, the remaining
		// categories are skipped, and the rows already inserted stay.
		try {
			for(int i = 0;i < lstCategory.length;i++){
				// A new ContentValues is built for each row, so no column value carries over from
				// the previous category.
				ContentValues p = new ContentValues();
				p.put("PCatId", lstCategory[i].getId());
				p.put("PCatName", lstCategory[i].getName());
				// Boolean values put into ContentValues are stored by SQLite as the integers 1 and
				// 0.
				p.put("Inactive", lstCategory[i].isInactive());
				p.put("Hide", lstCategory[i].isHide());
				p.put("Image", lstCategory[i].getImage());
				
				// SQLiteDatabase.insert reports a failed row by returning -1 instead of throwing.
				// A rejected category is therefore skipped silently, and the loop goes on to the
				// next one. The null-column argument only matters for an empty ContentValues, and
				// this one always holds five values.
				db.insert("pictureCategories", "PCatId", p);
			}
		} catch (Exception e) {
		}
	}
	
	// Inserts the built-in poem categories; insert errors are ignored.
	private static void seedPoemCategories(SQLiteDatabase db){
		
		// Same rule as the picture list: the number given to each category is its stored CatId,
		// and array order only sets the insert order. These ids belong to the Categories table and
		// are separate from the PCatId values in pictureCategories. The same name can therefore
		// carry different ids in the two tables, for example "Alone" is 3 here and 1 there.
		PoemCategory[] lstCategory = new PoemCategory[] {
				new PoemCategory(1, "Acrostic", "ico_acrostic"),
				new PoemCategory(2, "Africa", "ico_africa"),
				new PoemCategory(3, "Alone", "ico_alone"),
				new PoemCategory(4, "America", "ico_america"),
				new PoemCategory(5, "Angel", "ico_angel"),
				new PoemCategory(6, "Anger", "ico_anger"),
				new PoemCategory(7, "Animal", "ico_animal"),
				new PoemCategory(8, "Anniversary", "ico_anniversary"),
				new PoemCategory(9, "April", "ico_april"),
				new PoemCategory(10, "August", "ico_august"),
				new PoemCategory(11, "Autumn", "ico_autumn"),
				new PoemCategory(12, "Baby", "ico_baby"),
				new PoemCategory(13, "Ballad", "ico_ballad"),
				new PoemCategory(14, "Beach", "ico_beach"),
				new PoemCategory(15, "Beautiful", "ico_beautiful"),
				new PoemCategory(16, "Believe", "ico_believe"),
				new PoemCategory(17, "Birth", "ico_birth"),
				new PoemCategory(18, "Brother", "ico_brother"),
				new PoemCategory(19, "Butterfly", "ico_butterfly"),
				new PoemCategory(20, "Candy", "ico_candy"),
				new PoemCategory(21, "Car", "ico_car"),
				new PoemCategory(22, "Carpe Diem", "ico_carpediem"),
				new PoemCategory(23, "Cat", "ico_cat"),
				new PoemCategory(24, "Change", "ico_change"),
				new PoemCategory(25, "Chicago", "ico_chicago"),
				new PoemCategory(26, "Child", "ico_child"),
				new PoemCategory(27, "Childhood", "ico_childhood"),
				new PoemCategory(28, "Children", "ico_children"),
				new PoemCategory(29, "Chocolate", "ico_chocolate"),
				new PoemCategory(30, "Christmas", "ico_christmas"),
				new PoemCategory(31, "Cinderella", "ico_cinderella"),
				new PoemCategory(32, "City", "ico_city"),
				new PoemCategory(33, "Concrete", "ico_concrete"),
				new PoemCategory(34, "Courage", "ico_courage"),
				new PoemCategory(35, "Crazy", "ico_crazy"),
				new PoemCategory(36, "Culture", "ico_culture"),
				new PoemCategory(37, "Dance", "ico_dance"),
				new PoemCategory(38, "Daughter", "ico_daughter"),
				new PoemCategory(39, "Death", "ico_death"),
				new PoemCategory(40, "Depression", "ico_depression"),
				new PoemCategory(41, "Despair", "ico_despair"),
				new PoemCategory(42, "Destiny", "ico_destiny"),
				new PoemCategory(43, "Discrimination", "ico_discrimination"),
				new PoemCategory(44, "Dog", "ico_dog"),
				new PoemCategory(45, "Dream", "ico_dreams"),
				new PoemCategory(46, "Education", "ico_education"),
				new PoemCategory(47, "Elegy", "ico_elegy"),
				new PoemCategory(48, "Epic", "ico_epic"),	
				new PoemCategory(49, "Evil", "ico_evil"),
				new PoemCategory(50, "Fairy", "ico_fairy"),
				new PoemCategory(51, "Faith", "ico_faith"),
				new PoemCategory(52, "Family", "ico_family"),
				new PoemCategory(53, "Farewell", "ico_farewell"),
				new PoemCategory(54, "Fate", "ico_fate"),
				new PoemCategory(55, "Father", "ico_father"),
				new PoemCategory(56, "Fear", "ico_fear"),
				new PoemCategory(57, "Fire", "ico_fire"),
				new PoemCategory(58, "Fish", "ico_fish"),
				new PoemCategory(59, "Fishing", "ico_fishing"),
				new PoemCategory(60, "Flower", "ico_flower"),
				new PoemCategory(61, "Fog", "ico_fog"),
				new PoemCategory(62, "Food", "ico_food"),
				new PoemCategory(63, "Football", "ico_football"),
				new PoemCategory(64, "Freedom ", "ico_freedom"),
				new PoemCategory(65, "Friend", "ico_friend"),
				new PoemCategory(66, "Frog", "ico_frog"),
				new PoemCategory(67, "Fun", "ico_fun"),
				new PoemCategory(68, "Funeral", "ico_funeral"),
				new PoemCategory(69, "Funny", "ico_funny"),
				new PoemCategory(70, "Future", "ico_future"),
				new PoemCategory(71, "Girls", "ico_girls"),
				new PoemCategory(72, "Golf", "ico_golf"),
				new PoemCategory(73, "Graduate", "ico_graduate"),
				new PoemCategory(74, "Graduation ", "ico_graduation"),
				new PoemCategory(75, "Greed", "ico_greed"),
				new PoemCategory(76, "Green", "ico_green"),
				new PoemCategory(77, "Grief", "ico_grief"),
				new PoemCategory(78, "Guitar", "ico_guitar"),
				new PoemCategory(79, "Haiku", "ico_haiku"),
				new PoemCategory(80, "Hair", "ico_hair"),
				new PoemCategory(81, "Happiness", "ico_happiness"),
				new PoemCategory(82, "Happy", "ico_happy"),
				new PoemCategory(83, "Hate", "ico_hate"),
				new PoemCategory(84, "Heart", "ico_heart"),
				new PoemCategory(85, "Heaven", "ico_heaven"),
				new PoemCategory(86, "Hero", "ico_hero"),
				new PoemCategory(87, "History", "ico_history"),
				new PoemCategory(88, "Holocaust", "ico_holocaust"),
				new PoemCategory(89, "Home", "ico_homecat"),
				new PoemCategory(90, "Homework", "ico_homework"),
				new PoemCategory(91, "Honesty", "ico_honesty"),
				new PoemCategory(92, "Hope", "ico_hope"),
				new PoemCategory(93, "Horse", "ico_horse"),
				new PoemCategory(94, "House", "ico_house"),
				new PoemCategory(95, "Howl", "ico_howl"),
				new PoemCategory(96, "Humor", "ico_humor"),
				new PoemCategory(97, "Hunting", "ico_hunting"),
				new PoemCategory(98, "Husband", "ico_husband"),
				new PoemCategory(99, "Identity", "ico_identity"),
				new PoemCategory(100, "Innocence", "ico_innocence"),
				new PoemCategory(101, "Inspiration", "ico_inspirate"),
				new PoemCategory(102, "Isolation", "ico_isolation"),
				new PoemCategory(103, "January", "ico_january"),
				new PoemCategory(104, "Journey", "ico_journey"),
				new PoemCategory(105, "Joy", "ico_joy"),
				new PoemCategory(106, "July", "ico_july"),
				new PoemCategory(107, "June", "ico_june"),
				new PoemCategory(108, "Justice", "ico_justice"),
				new PoemCategory(109, "Kiss", "ico_kiss"),
				new PoemCategory(110, "Laughter", "ico_laughter"),
				new PoemCategory(111, "Life", "ico_life"),
				new PoemCategory(112, "Light", "ico_light"),
				new PoemCategory(113, "Limerick", "ico_limerick"),
				new PoemCategory(114, "London", "ico_london"),
				new PoemCategory(115, "Lonely", "ico_lonely"),
				new PoemCategory(116, "Loss", "ico_loss"),
				new PoemCategory(117, "Lost", "ico_lost"),
				new PoemCategory(118, "Love", "ico_love"),
				new PoemCategory(119, "Lust", "ico_lust"),
				new PoemCategory(120, "Lyric", "ico_lyric"),
				new PoemCategory(121, "Magic", "ico_magic"),
				new PoemCategory(122, "Marriage", "ico_marriage"),
				new PoemCategory(123, "Memory", "ico_memory"),
				new PoemCategory(124, "Mentor", "ico_mentor"),
				new PoemCategory(125, "Metaphor", "ico_metaphor"),
				new PoemCategory(126, "Mirror", "ico_mirror"),
				new PoemCategory(127, "Mom", "ico_mom"),
				new PoemCategory(128, "Money", "ico_money"),
				new PoemCategory(129, "Moon", "ico_moon"),
				new PoemCategory(130, "Mother", "ico_mother"),
				new PoemCategory(131, "Murder", "ico_murder"),
				new PoemCategory(132, "Music", "ico_music"),
				new PoemCategory(133, "Narrative", "ico_narrative"),	
				new PoemCategory(134, "Nature", "ico_nature"),
				new PoemCategory(135, "Night", "ico_night"),
				new PoemCategory(136, "Ocean", "ico_ocean"),
				new PoemCategory(137, "October", "ico_october"),
				new PoemCategory(138, "Ode", "ico_ode"),
				new PoemCategory(139, "Pain", "ico_pain"),
				new PoemCategory(140, "Paris", "ico_paris"),
				new PoemCategory(141, "Passion", "ico_passion"),
				new PoemCategory(142, "Peace", "ico_peace"),
				new PoemCategory(143, "People", "ico_people"),
				new PoemCategory(144, "Pink", "ico_pink"),
				new PoemCategory(145, "Poem", "ico_poem"),
				new PoemCategory(146, "Poetry", "ico_poetry"),
				new PoemCategory(147, "Poverty", "ico_poverty"),
				new PoemCategory(148, "Power", "ico_power"),
				new PoemCategory(149, "Prejudice", "ico_prejudice"),
				new PoemCategory(150, "Pride", "ico_pride"),
				new PoemCategory(151, "Purple", "ico_purple"),
				new PoemCategory(152, "Racism", "ico_racism"),
				new PoemCategory(153, "Rain", "ico_rain"),
				new PoemCategory(154, "Rainbow", "ico_rainbow"),
				new PoemCategory(155, "Rape", "ico_rape"),
				new PoemCategory(156, "Raven", "ico_raven"),
				new PoemCategory(157, "Red", "ico_red"),
				new PoemCategory(158, "Remember", "ico_remember"),
				new PoemCategory(159, "Respect", "ico_respect"),
				new PoemCategory(160, "Retirement", "ico_retirement"),
				new PoemCategory(161, "River", "ico_river"),
				new PoemCategory(162, "Romance", "ico_romance"),
				new PoemCategory(163, "Romantic", "ico_romantic"),
				new PoemCategory(164, "Rose", "ico_rose"),
				new PoemCategory(165, "Running", "ico_running"),
				new PoemCategory(166, "Sad", "ico_sad"),
				new PoemCategory(167, "School", "ico_school"),
				new PoemCategory(168, "Sea", "ico_sea"),
				new PoemCategory(169, "September", "ico_september"),
				new PoemCategory(170, "Shopping", "ico_shopping"),
				new PoemCategory(171, "Sick", "ico_sick"),
				new PoemCategory(172, "Silence", "ico_silence"),
				new PoemCategory(173, "Silver", "ico_silver"),
				new PoemCategory(174, "Smile", "ico_simile"),
				new PoemCategory(175, "Sister", "ico_sister"),
				new PoemCategory(176, "Sky", "ico_sky"),
				new PoemCategory(177, "Sleep", "ico_sleep"),
				new PoemCategory(178, "Smart", "ico_smart"),
				new PoemCategory(179, "Smile", "ico_smile"),
				new PoemCategory(180, "Snake", "ico_snake"),
				new PoemCategory(181, "Snow", "ico_snow"),
				new PoemCategory(182, "Soccer", "ico_soccer"),
				new PoemCategory(183, "Soldier", "ico_soldier"),
				new PoemCategory(184, "Solitude", "ico_solitude"),
				new PoemCategory(185, "Sometimes", "ico_sometimes"),
				new PoemCategory(186, "Son", "ico_son"),
				new PoemCategory(187, "Sonnet", "ico_sonnet"),
				new PoemCategory(188, "Sorrow", "ico_sorrow"),
				new PoemCategory(189, "Sorry", "ico_sorry"),
				new PoemCategory(190, "Spring", "ico_spring"),
				new PoemCategory(191, "Star", "ico_star"),
				new PoemCategory(192, "Strength", "ico_strength"),
				new PoemCategory(193, "Success", "ico_success"),
				new PoemCategory(194, "Summer", "ico_summer"),
				new PoemCategory(195, "Sun", "ico_sun"),
				new PoemCategory(196, "Sunset", "ico_sunset"),
				new PoemCategory(197, "Swimming", "ico_swimming"),
				new PoemCategory(198, "Sympathy", "ico_sympathy"),
				new PoemCategory(199, "Television", "ico_television"),
				new PoemCategory(200, "Thanks", "ico_thanks"),
				new PoemCategory(201, "Tiger", "ico_tiger"),
				new PoemCategory(202, "Time", "ico_time"),
				new PoemCategory(203, "Together", "ico_together"),
				new PoemCategory(204, "Travel", "ico_travel"),
				new PoemCategory(205, "Tree", "ico_tree"),
				new PoemCategory(206, "Trust", "ico_trust"),
				new PoemCategory(207, "Truth", "ico_truth"),
				new PoemCategory(208, "Valentine", "ico_valentine"),
				new PoemCategory(209, "War", "ico_war"),
				new PoemCategory(210, "Warning", "ico_warning"),
				new PoemCategory(211, "Water", "ico_water"),
				new PoemCategory(212, "Weather", "ico_weather"),
				new PoemCategory(213, "Wedding", "ico_wedding"),
				new PoemCategory(214, "Wind", "ico_wind"),
				new PoemCategory(215, "Winter", "ico_winter"),
				new PoemCategory(216, "Women", "ico_women"),
				new PoemCategory(217, "Work", "ico_work"),
				new PoemCategory(218, "World", "ico_world")
				
		};
			
		// The whole loop runs inside one try, as in seedPictureCategories. A thrown exception
		// stops the remaining inserts, while a row that insert rejects only returns -1 and is
		// skipped. The db passed in must be open for writing.
		try {
			for(int i = 0;i < lstCategory.length;i++){
				ContentValues p = new ContentValues();
				
				// Column names here are CatId and CatName, not the PCatId and PCatName used for
				// pictureCategories. Copying code between the two seed methods needs these names
				// swapped.
				p.put("CatId", lstCategory[i].getId());
				p.put("CatName", lstCategory[i].getName());
				p.put("Inactive", lstCategory[i].isInactive());
				p.put("Hide", lstCategory[i].isHide());
				p.put("Image", lstCategory[i].getImage());				
				// CatId is passed as the null-column argument, but it never takes effect because
				// the values always contain five columns.
				db.insert("Categories", "CatId", p);
			}
		} catch (Exception e) {
		}
		
		
	}
	
	// true opens a readable database, false a writable one
	private void openDatabase(boolean p)
    {

        // SQLiteOpenHelper returns its cached database when one is already open. Either call can
        // therefore give back the same object.
        if(p)
        {
            // A readable request normally returns a writable database too. It only falls back to
            // read-only when the database cannot be opened for writing, so writing through dbConn
            // after this branch can still fail.
            dbConn = getReadableDatabase();
        }
        else
        {
            // Either call may create or upgrade the database on first open, which can be slow.
            // dbConn is overwritten on each call, and the earlier reference is not closed here.
            dbConn = getWritableDatabase();
        }
    }
	
}
