/*
 * Keeps the app's local SQLite store of poem categories, picture categories, poets, poems, picture
 * links, languages and error reports, and is the one place that reads and writes them. On first
 * open, onCreate builds seven tables and fills them from hard-coded arrays through static helpers
 * that take the db being created; an upgrade from version 1 refills only the picture table. Every
 * other method reaches the database through the shared database field via openDatabase. Methods
 * that return a Cursor leave the database open; writes and single-value reads close it again
 * through closeDatabase. Rows are hidden with Hide or retired with Inactive rather than deleted,
 * and the list queries filter on both.
 */
package best.poems.free.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import best.poems.free.Utilities.AppConfig;
import best.poems.free.model.PictureCategory;
import best.poems.free.model.PoemCategory;
import best.poems.free.model.Poet;
import best.poems.free.model.PicturePoem;
import android.database.Cursor;
import best.poems.free.Utilities.AppUtils;
import best.poems.free.model.ErrorReport;
import best.poems.free.model.Language;
import best.poems.free.model.Poem;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * One instance holds one database reference at a time in the field below, so every call on the
 * same instance, from any thread, goes through that single field.
 */
public final class CategoryDbHelper extends SQLiteOpenHelper {
	/**
	 * Set by openDatabase and reset to null by closeDatabase. Methods that return a Cursor leave
	 * it set and open, so it stays that way until the next method that closes it.
	 */
	SQLiteDatabase database = null;
	public CategoryDbHelper(Context context) {
		// The name and version come from AppConfig; raising the version there is what makes
		// SQLiteOpenHelper call onUpgrade on the next open. The null factory makes queries return
		// the default SQLiteCursor.
		super(context, AppConfig.databaseName, null, AppConfig.databaseVersion);
	}
	
	// Inserts the built-in picture categories; insert errors are ignored.
	private static void seedPictureCategories(SQLiteDatabase db){
		
		// Ids run 1 to 37 in array order. Id 37 is the category the first 19 seeded pictures in
		// insertPictures point at, while ids 1 to 36 each receive pictures in the later rounds of
		// that array.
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


		// insert reports a rejected row by returning -1 rather than throwing, and that value is
		// dropped, so one failed row does not stop the rest; the catch only sees exceptions from
		// the getters or ContentValues.
		try {
			for(int i = 0;i < lstCategory.length;i++){
				ContentValues values = new ContentValues();
				// Column names must match the CREATE TABLE in onCreate. SQLite ignores case in
				// column names, but a misspelt one makes the whole row fail with -1.
				values.put("PCatId", lstCategory[i].getId());
				values.put("PCatName", lstCategory[i].getName());
				// Both flags come from the PictureCategory object as built by the three-argument
				// constructor. queryPictureCategories shows a row only while both are stored as 0.
				values.put("Inactive", lstCategory[i].isInactive());
				values.put("Hide", lstCategory[i].isHide());
				values.put("Image", lstCategory[i].getImage());
				
				// The nullColumnHack argument only matters for an empty ContentValues, which
				// cannot happen here because five values are always put. _id is left out, so
				// AUTOINCREMENT assigns it; on a fresh table where every insert succeeds, _id ends
				// up equal to PCatId.
				db.insert("pictureCategories", "PCatId", values);
			}
		} catch (Exception e) {
		}
	}
	
	// Inserts the built-in poem categories; insert errors are ignored.
	private static void seedPoemCategories(SQLiteDatabase db){
		
		// 218 entries with ids 1 to 218 in array order. A poem appears in the joined category and
		// poem queries only if its Poems.CatId equals one of these CatId values.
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
				new PoemCategory(174, "Simile", "ico_simile"),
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
			
		// As with the picture categories, each failed insert yields -1 without an exception, so
		// later rows are still written.
		try {
			for(int i = 0;i < lstCategory.length;i++){
				ContentValues values = new ContentValues();
				
				// CatId is the app-level id that hideCategory, unhideCategory and the joins to
				// Poems use; deactivateCategory matches on _id instead.
				values.put("CatId", lstCategory[i].getId());
				values.put("CatName", lstCategory[i].getName());
				values.put("Inactive", lstCategory[i].isInactive());
				values.put("Hide", lstCategory[i].isHide());
				values.put("Image", lstCategory[i].getImage());				
				// This helper opens no transaction of its own. When called from onCreate it runs
				// inside the transaction SQLiteOpenHelper holds there, so all the seeds commit
				// together when onCreate returns.
				db.insert("Categories", "CatId", values);
			}
		} catch (Exception e) {
		}
		
		
	}
	
	/**
	 * The result is not returned; it lands in the shared field, which every caller then uses
	 * directly.
	 */
	private void openDatabase(boolean readable)
    {

        if(readable)
        {
            // A readable request normally returns a writable database too. It only falls back to
            // read-only when the database cannot be opened for writing, so writing through database
            // after this branch can still fail.
            database = getReadableDatabase();
        }
        else
        {
            // Either call may create or upgrade the database on first open, which can be slow.
            // database is overwritten on each call, and the earlier reference is not closed here.
            database = getWritableDatabase();
        }
    }


    // Seeds the Poets table with the built-in list of poets.
    private static void insertPoets(SQLiteDatabase db) {
        // 150 poets with ids 1 to 150, all using the same image name. The joins in the poem
        // queries are inner joins, so a poem whose PoetId matches none of these ids is left out of
        // them.
        Poet[] poets = new Poet[]{
                new Poet(1L,  "Maya Angelou", "ico_author_01"),
                new Poet(2L,  "Robert Frost", "ico_author_01"),
                new Poet(3L,  "William Shakespeare", "ico_author_01"),
                new Poet(4L,  "Pablo Neruda", "ico_author_01"),
                new Poet(5L,  "Emily Dickinson", "ico_author_01"),
                new Poet(6L,  "Edgar Allan Poe", "ico_author_01"),
                new Poet(7L,  "Walt Whitman ", "ico_author_01"),
                new Poet(8L,  "Langston Hughes", "ico_author_01"),
                new Poet(9L,  "John Keats", "ico_author_01"),
                new Poet(10L,  "William Wordsworth", "ico_author_01"),
                new Poet(11L,  "Charles Bukowski", "ico_author_01"),
                new Poet(12L,  "William Blake", "ico_author_01"),
                new Poet(13L,  "Rabindranath Tagore", "ico_author_01"),
                new Poet(14L,  "Sylvia Plath", "ico_author_01"),
                new Poet(15L,  "Rudyard Kipling", "ico_author_01"),
                new Poet(16L,  "Khalil Gibran", "ico_author_01"),
                new Poet(17L,  "Percy Bysshe Shelley", "ico_author_01"),
                new Poet(18L,  "Roald Dahl", "ico_author_01"),
                new Poet(19L,  "Alfred Lord Tennyson", "ico_author_01"),
                new Poet(20L,  "Henry Wadsworth Longfellow", "ico_author_01"),
                new Poet(21L,  "Philip Larkin", "ico_author_01"),
                new Poet(22L,  "Rudyard Kipling", "ico_author_01"),
                new Poet(23L,  "Dylan Thomas", "ico_author_01"),
                new Poet(24L,  "Benjamin Zephaniah", "ico_author_01"),
                new Poet(25L,  "Ogden Nash", "ico_author_01"),
                new Poet(26L,  "Allen Ginsberg", "ico_author_01"),
                new Poet(27L,  "Anne Sexton", "ico_author_01"),
                new Poet(28L,  "Robert William Service", "ico_author_01"),
                new Poet(29L,  "Kabir", "ico_author_01"),
                new Poet(30L,  "Billy Collins", "ico_author_01"),
                new Poet(31L,  "Carl Sandburg", "ico_author_01"),
                new Poet(32L,  "Robert Burns", "ico_author_01"),
                new Poet(33L,  "Elizabeth Barrett Browning", "ico_author_01"),
                new Poet(34L,  "Dorothy Parker", "ico_author_01"),
                new Poet(35L,  "Rainer Maria Rilke", "ico_author_01"),
                new Poet(36L,  "Robert Browning", "ico_author_01"),
                new Poet(37L,  "Ella Wheeler Wilcox", "ico_author_01"),
                new Poet(38L,  "Edna St. Vincent Millay", "ico_author_01"),
                new Poet(39L,  "Mirza Ghalib", "ico_author_01"),
                new Poet(40L,  "Ezra Pound", "ico_author_01"),
                new Poet(41L,  "Robert Louis Stevenson", "ico_author_01"),
                new Poet(42L,  "Sarah Teasdale", "ico_author_01"),
                new Poet(43L,  "Elizabeth Bishop", "ico_author_01"),
                new Poet(44L,  "Oscar Wilde", "ico_author_01"),
                new Poet(45L,  "Wilfred Owen", "ico_author_01"),
                new Poet(46L,  "Thomas Hardy", "ico_author_01"),
                new Poet(47L,  "Paul Laurence Dunbar", "ico_author_01"),
                new Poet(48L,  "Roger McGoughs", "ico_author_01"),
                new Poet(49L,  "Henry Lawson", "ico_author_01"),
                new Poet(50L,  "William Carlos Williams", "ico_author_01"),
                new Poet(51L,  "John Donne", "ico_author_01"),
                new Poet(52L,  "Mewlana Jalaluddin Rumi", "ico_author_01"),
                new Poet(53L,  "Christina Georgina Rossetti", "ico_author_01"),
                new Poet(54L,  "Charles Baudelaire", "ico_author_01"),
                new Poet(55L,  "Rupert Brooke", "ico_author_01"),
                new Poet(56L,  "Sappho", "ico_author_01"),
                new Poet(57L,  "Ted Hughes", "ico_author_01"),
                new Poet(58L,  "Sharon Olds", "ico_author_01"),
                new Poet(59L,  "Spike Milligan", "ico_author_01"),
                new Poet(60L,  "Alexander Pope", "ico_author_01"),
                new Poet(61L,  "John Milton", "ico_author_01"),
                new Poet(62L,  "Hilaire Belloc", "ico_author_01"),
                new Poet(63L,  "Sarojini Naidu", "ico_author_01"),
                new Poet(64L,  "Kazi Nazrul Islam ", "ico_author_01"),
                new Poet(65L,  "Sheldon Allan Silverstein", "ico_author_01"),
                new Poet(66L,  "Matsuo Basho", "ico_author_01"),
                new Poet(67L,  "Lewis Carroll", "ico_author_01"),
                new Poet(68L,  "Jack Prelutsky", "ico_author_01"),
                new Poet(69L,  "Ralph Waldo Emerson", "ico_author_01"),
                new Poet(70L,  "Vikram Seth", "ico_author_01"),
                new Poet(71L,  "Gwendolyn Brooks", "ico_author_01"),
                new Poet(72L,  "James Whitcomb Riley", "ico_author_01"),
                new Poet(73L,  "Edgar Albert Guest", "ico_author_01"),
                new Poet(74L,  "Margaret Atwood", "ico_author_01"),
                new Poet(75L,  "John Clare", "ico_author_01"),
                new Poet(76L,  "Li Po", "ico_author_01"),
                new Poet(77L,  "Walter de la Mare", "ico_author_01"),
                new Poet(78L,  "Nikki Giovanni", "ico_author_01"),
                new Poet(79L,  "Walter de la Mare", "ico_author_01"),
                new Poet(80L,  "Henry Van Dyke", "ico_author_01"),
                new Poet(81L,  "Phillis Wheatley", "ico_author_01"),
                new Poet(82L,  "Alice Walker", "ico_author_01"),
                new Poet(83L,  "George Gordon Lord Byron", "ico_author_01"),
                new Poet(84L,  "John Masefield", "ico_author_01"),
                new Poet(85L,  "Arthur Rimbaud", "ico_author_01"),
                new Poet(86L,  "Wallace Stevens", "ico_author_01"),
                new Poet(87L,  "Emily Jane Brontë", "ico_author_01"),
                new Poet(88L,  "Sayeed Abubakar", "ico_author_01"),
                new Poet(89L,  "James Joyce", "ico_author_01"),
                new Poet(90L,  "Federico García Lorca", "ico_author_01"),
                new Poet(91L,  "Anna Akhmatova", "ico_author_01"),
                new Poet(92L,  "Robert Herrick", "ico_author_01"),
                new Poet(93L,  "William Ernest Henley", "ico_author_01"),
                new Poet(94L,  "Edmund Spenser", "ico_author_01"),
                new Poet(95L,  "Alfred Edward Housman", "ico_author_01"),
                new Poet(96L,  "Samuel Taylor Coleridge", "ico_author_01"),
                new Poet(97L,  "George Herbert", "ico_author_01"),
                new Poet(98L,  "Brian Patten", "ico_author_01"),
                new Poet(99L,  "Alexander Sergeyevich Pushkin", "ico_author_01"),
                new Poet(100L,  "John Greenleaf Whittier", "ico_author_01"),
                new Poet(101L,  "Matthew Arnold", "ico_author_01"),
                new Poet(102L,  "Charles Dickens", "ico_author_01"),
                new Poet(103L,  "Patrick Kavanagh", "ico_author_01"),
                new Poet(104L,  "Octavio Paz", "ico_author_01"),
                new Poet(105L,  "Jack Kerouac", "ico_author_01"),
                new Poet(106L,  "Homer", "ico_author_01"),
                new Poet(107L,  "Derek Walcott", "ico_author_01"),
                new Poet(108L,  "Nazim Hikmet", "ico_author_01"),
                new Poet(109L,  "Edward Lear", "ico_author_01"),
                new Poet(110L,  "Siegfried Sassoon", "ico_author_01"),
                new Poet(111L,  "Edward Thomas", "ico_author_01"),
                new Poet(112L,  "Claude McKay", "ico_author_01"),
                new Poet(113L,  "Louise Gluck", "ico_author_01"),
                new Poet(114L,  "Joyce Kilmer", "ico_author_01"),
                new Poet(115L,  "Anonymous English", "ico_author_01"),
                new Poet(116L,  "Robinson Jeffers", "ico_author_01"),
                new Poet(117L,  "William Topaz McGonagall", "ico_author_01"),
                new Poet(118L,  "Leonard Cohen", "ico_author_01"),
                new Poet(119L,  "John Ronald Reuel Tolkien", "ico_author_01"),
                new Poet(120L,  "Gerard Manley Hopkins", "ico_author_01"),
                new Poet(121L,  "Henry David Thoreau", "ico_author_01"),
                new Poet(122L,  "Czeslaw Milosz", "ico_author_01"),
                new Poet(123L,  "Algernon Charles Swinburne", "ico_author_01"),
                new Poet(124L,  "Dante Gabriel Rossetti", "ico_author_01"),
                new Poet(125L,  "Jimmy Santiago Baca", "ico_author_01"),
                new Poet(126L,  "Adrian Henri", "ico_author_01"),
                new Poet(127L,  "William Henry Davies", "ico_author_01"),
                new Poet(128L,  "Johann Wolfgang von Goethe", "ico_author_01"),
                new Poet(129L,  "Kenneth Patchen", "ico_author_01"),
                new Poet(130L,  "Edwin Arlington Robinson", "ico_author_01"),
                new Poet(131L,  "Nizar Qabbani", "ico_author_01"),
                new Poet(132L,  "Aleister Crowley", "ico_author_01"),
                new Poet(133L,  "Jorge Luis Borges", "ico_author_01"),
                new Poet(134L,  "John Ashbery", "ico_author_01"),
                new Poet(135L,  "John Berryman", "ico_author_01"),
                new Poet(136L,  "Edgar Lee Masters", "ico_author_01"),
                new Poet(137L,  "Alfred Noyes", "ico_author_01"),
                new Poet(138L,  "Victor Marie Hugo", "ico_author_01"),
                new Poet(139L,  "Lawrence Ferlinghetti", "ico_author_01"),
                new Poet(140L,  "Lucille Clifton", "ico_author_01"),
                new Poet(141L,  "Stephen Crane", "ico_author_01"),
                new Poet(142L,  "Adrienne Rich", "ico_author_01"),
                new Poet(143L,  "Tu Fu", "ico_author_01"),
                new Poet(144L,  "Anne Bradstreet", "ico_author_01"),
                new Poet(145L,  "Bill Knott", "ico_author_01"),
                new Poet(146L,  "Andrew Barton Paterson", "ico_author_01"),
                new Poet(147L,  "Dante Alighieri", "ico_author_01"),
                new Poet(148L,  "Sir Thomas Wyatt", "ico_author_01"),
                new Poet(149L,  "Edward George Dyson", "ico_author_01"),
                new Poet(150L,  "Harivansh Rai Bachchan", "ico_author_01")};

        try{
            for (int p = 0; p < poets.length; p++) {
                ContentValues values = new ContentValues();
                values.put("PoetId", poets[p].getId());
                values.put("PoetName", poets[p].getName());
                values.put("Inactive", poets[p].isInactive());
                // The poet model's getter is isHidden while the category models use isHide; both
                // feed the same Hide column.
                values.put("Hide", poets[p].isHidden());
                values.put("Image", poets[p].getImage());
                // _id is again left to AUTOINCREMENT. hidePoet and unhidePoet match PoetId and
                // deactivatePoet matches _id, so they pick the same row only while the two ids
                // coincide.
                db.insert("Poets", "PoetId", values);
            }
        }catch (Exception ex) {
        }
    }


    /**
     * Insert the pictures data into the QuotePictures table.
     * 
     * @param database The database to insert into.
     */
    private static void insertPictures(SQLiteDatabase database) {
        // 179 pictures with PicID 1 to 179. The first 19 all belong to picture category 37. From
        // PicID 20 the category id climbs from 1 to 36 and starts over, for four full rounds
        // covering PicID 20 to 163. A last partial round, PicID 164 to 179, runs through
        // categories 1 to 17 but skips 10.
        PicturePoem[] pictures = new PicturePoem[] {
            new PicturePoem(1L, "https://lh3.googleusercontent.com/-UJuT52ybaTI/UUrrNszUo-I/AAAAAAAACNk/2B6DqJgDMIA/s480/1.jpg", 37L),
            new PicturePoem(2L, "https://lh5.googleusercontent.com/-jwNBMCib3pc/UUrrOUdFexI/AAAAAAAACN0/yXSGXRQJ0Ug/s480/1.jpg", 37L),
            new PicturePoem(3L, "https://lh5.googleusercontent.com/-VIivNq6T-Ek/UUrrPf8LGeI/AAAAAAAACNw/B18_1FIyez4/s480/6.jpg", 37L),
            new PicturePoem(4L, "https://lh3.googleusercontent.com/-dEdUIZVK7ik/UUrrQ7id-3I/AAAAAAAACN8/OjSMnvJ0Tk0/s480/2.jpg", 37L),
            new PicturePoem(5L, "https://lh6.googleusercontent.com/-l1wNq7C5XZ8/UUrrU4xItkI/AAAAAAAACOE/rOfXGtqt_Eg/s480/3.jpg", 37L),
            new PicturePoem(6L, "https://lh6.googleusercontent.com/-TpWXtmF7jM8/UUrrWlqp4VI/AAAAAAAACOM/mytzIBuFy0k/s480/2.jpg", 37L),
            new PicturePoem(7L, "https://lh6.googleusercontent.com/-MA7cRmiimk8/UUrrYZa8-TI/AAAAAAAACOU/jw7ouaEzx_M/s480/7.jpg", 37L),
            new PicturePoem(8L, "https://lh6.googleusercontent.com/-f4TNf7EHre8/UUrrZS36T_I/AAAAAAAACOc/atBYDYi0Rmc/s480/4.jpg", 37L),
            new PicturePoem(9L, "https://lh5.googleusercontent.com/-OapOQAOXqfQ/UUrraDQCreI/AAAAAAAACOk/R2tm2ZPeznM/s480/5.jpg", 37L),
            new PicturePoem(10L, "https://lh6.googleusercontent.com/-syTpIy6Nbac/UUrrb7oUxXI/AAAAAAAACOs/oFYW-0ZS3J4/s480/3.jpg", 37L),
            new PicturePoem(11L, "https://lh6.googleusercontent.com/-n7F2eeOL4po/UUrrdCbvh8I/AAAAAAAACO0/sIj59VDeefY/s480/8.jpg", 37L),
            new PicturePoem(12L, "https://lh5.googleusercontent.com/-CFyB1Bxii74/UUrrfQ5tM8I/AAAAAAAACO8/-xjFLpk4YTU/s480/6.jpg", 37L),
            new PicturePoem(13L, "https://lh3.googleusercontent.com/-B_KV7mn7Jj4/UUrrhBh6yJI/AAAAAAAACPE/X7oGjsQoL3w/s480/4.jpg", 37L),
            new PicturePoem(14L, "https://lh5.googleusercontent.com/-BSfsIE42hJU/UUrriD0Aa9I/AAAAAAAACPM/M1U1lqSNqlk/s480/9.jpg", 37L),
            new PicturePoem(15L, "https://lh6.googleusercontent.com/-GfjMq2cpOnI/UUrrj03iyxI/AAAAAAAACPU/NUWKDti_CyM/s480/7.jpg", 37L),
            new PicturePoem(16L, "https://lh5.googleusercontent.com/--nmzjst1vQk/UUrrlHWIb8I/AAAAAAAACPc/hmYyZzOns8U/s480/8.jpg", 37L),
            new PicturePoem(17L, "https://lh5.googleusercontent.com/-uRfcX3hxSq4/UUrrloxYwRI/AAAAAAAACPk/PE1dFmE-quA/s480/9.jpg", 37L),
            new PicturePoem(18L, "https://lh4.googleusercontent.com/-Euxt0pELSHQ/UUrrm6CKREI/AAAAAAAACPs/FAYjZARbT-Q/s480/10.jpg", 37L),
            new PicturePoem(19L, "https://lh5.googleusercontent.com/-KoT0SHg8W8Y/UUrrokMMOXI/AAAAAAAACP0/PibUyh9lvkU/s480/5.jpg", 37L),
            new PicturePoem(20L, "https://lh6.googleusercontent.com/-0ljrZvSLgiU/UUg_zDfh_FI/AAAAAAAAB2A/naD5hbtiMcY/s480/1.jpg", 1L),
            new PicturePoem(21L, "https://lh3.googleusercontent.com/-nLzTWcAuEKA/UUg_1s8MQuI/AAAAAAAAB2I/Kr0wSGQndac/s480/1.jpg", 2L),
            new PicturePoem(22L, "https://lh6.googleusercontent.com/-2997sVFwlTc/UUg_2-SiFKI/AAAAAAAAB2Q/z_nHMvhp8fs/s480/1.jpg", 3L),
            new PicturePoem(23L, "https://lh5.googleusercontent.com/-xQ-NDq9j2oU/UUg_4ZPdEjI/AAAAAAAAB2Y/o4BZRS3EYmk/s480/1.jpg", 4L),
            new PicturePoem(24L, "https://lh3.googleusercontent.com/-uMXkyyuPI14/UUg_51PryrI/AAAAAAAAB2g/QBoPnqHg2Ww/s480/1.jpg", 5L),
            new PicturePoem(25L, "https://lh3.googleusercontent.com/-_K7VvN2ntCI/UUg_7ioeBwI/AAAAAAAAB2o/Tn4gn-itEqY/s480/1.jpg", 6L),
            new PicturePoem(26L, "https://lh4.googleusercontent.com/-W0jPj0ASpsQ/UUg_9Q3shfI/AAAAAAAAB2w/HQgZ9S_CUCA/s480/1.jpg", 7L),
            new PicturePoem(27L, "https://lh3.googleusercontent.com/-cUsK4OwBqSw/UUg__NFALeI/AAAAAAAAB24/o07mepWA6TU/s480/1.jpg", 8L),
            new PicturePoem(28L, "https://lh4.googleusercontent.com/-R87fWKL9kjw/UUhAAa5UcPI/AAAAAAAAB3A/qprFAIq50uQ/s480/1.jpg", 9L),
            new PicturePoem(29L, "https://lh5.googleusercontent.com/-KnbL-eY1jz8/UUhAD5P1yWI/AAAAAAAAB3Q/JKS2geExySE/s480/1.jpg", 10L),
            new PicturePoem(30L, "https://lh3.googleusercontent.com/-LCORsByMH_Y/UUhAFXOjEfI/AAAAAAAAB3Y/v3tyPEwRNhM/s480/1.jpg", 11L),
            new PicturePoem(31L, "https://lh6.googleusercontent.com/-qFjJSOn36uI/UUhAHJQx5uI/AAAAAAAAB3g/F_-E50JnOQ0/s480/1.jpg", 12L),
            new PicturePoem(32L, "https://lh3.googleusercontent.com/-zw2h-b8Xd3g/UUhAKCPkU1I/AAAAAAAAB3o/MIAH0f2lNEc/s480/1.jpg", 13L),
            new PicturePoem(33L, "https://lh3.googleusercontent.com/-R1iZpnx10IA/UUhAMXVnABI/AAAAAAAAB3w/PgQvKzo_pwM/s480/1.jpg", 14L),
            new PicturePoem(34L, "https://lh3.googleusercontent.com/-wcSr46qrczw/UUhAN9cn4wI/AAAAAAAAB34/oHMso3p4E6M/s480/1.jpg", 15L),
            new PicturePoem(35L, "https://lh5.googleusercontent.com/-Dm7KoSk1Iis/UUmt-LYpcqI/AAAAAAAAB50/bJpxGwo_wD8/s480/1.jpg", 16L),
            new PicturePoem(36L, "https://lh6.googleusercontent.com/-_QJ_sYPVwgM/UUmtuw-pOYI/AAAAAAAAB40/O7cVj-rrs0Y/s480/1.jpg", 17L),
            new PicturePoem(37L, "https://lh4.googleusercontent.com/-2OhRLRdorAM/UUmtv2Gz_EI/AAAAAAAAB48/dZP04PYRr0g/s480/1.jpg", 18L),
            new PicturePoem(38L, "https://lh6.googleusercontent.com/-aObiB4rITMA/UUmtyoHsNyI/AAAAAAAAB5M/6IGpBTfxgxg/s480/1.jpg", 19L),
            new PicturePoem(39L, "https://lh5.googleusercontent.com/-XnXkqzEE-Gg/UUmtzUNYfvI/AAAAAAAAB5E/pwlbmVFQs4I/s480/1.jpg", 20L),
            new PicturePoem(40L, "https://lh6.googleusercontent.com/-s0FqRbYRo7s/UUmt06CJ-pI/AAAAAAAAB5U/om3kl7H2ufg/s480/1.jpg", 21L),
            new PicturePoem(41L, "https://lh5.googleusercontent.com/-1zT4M3ZydLc/UUmt4M8ptHI/AAAAAAAAB5c/9BWbZg3T5xQ/s480/1.jpg", 22L),
            new PicturePoem(42L, "https://lh4.googleusercontent.com/-BxvCJtQ6KPI/UUmt6pGO7HI/AAAAAAAAB5k/nf-Hgsk4_Uw/s480/1.jpg", 23L),
            new PicturePoem(43L, "https://lh6.googleusercontent.com/-PgyhKFeb48Q/UUmt7Qr5GHI/AAAAAAAAB5s/x2nRy9U1S9M/s480/1.jpg", 24L),
            new PicturePoem(44L, "https://lh5.googleusercontent.com/-Z7C8rQ1AlSo/UUrU3tPaBPI/AAAAAAAAB6U/3K0i_yU-C5E/s480/1.jpg", 25L),
            new PicturePoem(45L, "https://lh6.googleusercontent.com/-ScB78asoD4s/UUrU5WbsrCI/AAAAAAAAB6c/0LG-WIhuIMs/s480/1.jpg", 26L),
            new PicturePoem(46L, "https://lh4.googleusercontent.com/-iUDzw7Iy46M/UUrU6wbgoPI/AAAAAAAAB6k/Juw_MTAB5XI/s480/1.jpg", 27L),
            new PicturePoem(47L, "https://lh5.googleusercontent.com/-_fj5SqMSru0/UUrU8qjiCpI/AAAAAAAAB6s/JoT2Uuk47cg/s480/1.jpg", 28L),
            new PicturePoem(48L, "https://lh3.googleusercontent.com/-MzmDFnGCObc/UUrU9zRVkII/AAAAAAAAB60/4Nm4W1dzEX4/s480/1.jpg", 29L),
            new PicturePoem(49L, "https://lh6.googleusercontent.com/-Fa4GXX9zO_s/UUrU_m7VK0I/AAAAAAAAB68/WL4Dv5dVuCI/s480/1.jpg", 30L),
            new PicturePoem(50L, "https://lh5.googleusercontent.com/-qql713BxxDw/UUrVA0XZIlI/AAAAAAAAB7E/EQHL0xfEBN8/s480/1.jpg", 31L),
            new PicturePoem(51L, "https://lh6.googleusercontent.com/-Gs7l7m2x3oQ/UUrVB56UBuI/AAAAAAAAB7M/SW08emV5vmA/s480/1.jpg", 32L),
            new PicturePoem(52L, "https://lh6.googleusercontent.com/-2W7Fytc2drA/UUrVDmenrwI/AAAAAAAAB7U/dmeLddjxv6M/s480/1.jpg", 33L),
            new PicturePoem(53L, "https://lh4.googleusercontent.com/-edC0GFEfuPk/UUrW-vFBkKI/AAAAAAAAB_k/qExxQfziKG4/s480/2.jpg", 34L),
            new PicturePoem(54L, "https://lh4.googleusercontent.com/-ntVGKof5-4s/UUrXAaYUzdI/AAAAAAAAB_s/-eie4GACVOI/s480/2.jpg", 35L),
            new PicturePoem(55L, "https://lh5.googleusercontent.com/-wCcxEUGBWC4/UUrXBXnl_MI/AAAAAAAAB_0/9LzCyQzQzfY/s480/2.jpg", 36L),
            new PicturePoem(56L, "https://lh5.googleusercontent.com/-Oe45FTisiCw/UUrVtS_VWnI/AAAAAAAAB7c/vo5-WByKhms/s480/2.jpg", 1L),
            new PicturePoem(57L, "https://lh3.googleusercontent.com/-F_MleIXPQ70/UUrVybvnIuI/AAAAAAAAB7s/AgqHrwXpRyc/s480/2.jpg", 2L),
            new PicturePoem(58L, "https://lh4.googleusercontent.com/-E9vY5qn3Rnc/UUrV1XowZBI/AAAAAAAAB8A/rjnne-sRRjw/s480/2.jpg", 3L),
            new PicturePoem(59L, "https://lh3.googleusercontent.com/-5duchsCGnoM/UUrV1X5v-pI/AAAAAAAAB74/BHBwUPqx8ac/s480/2.jpg", 4L),
            new PicturePoem(60L, "https://lh5.googleusercontent.com/-IrGIU7lRb-o/UUrV19w9E3I/AAAAAAAAB8E/HzjzgLNnvRU/s480/2.jpg", 5L),
            new PicturePoem(61L, "https://lh5.googleusercontent.com/-b5iGnjyJHhI/UUrV4I6C2cI/AAAAAAAAB8M/LLRHKTZc0Uk/s480/2.jpg", 6L),
            new PicturePoem(62L, "https://lh6.googleusercontent.com/-KtH8xGjH0TY/UUrV4zG2WfI/AAAAAAAAB8U/LvBYiZO5qVM/s480/2.jpg", 7L),
            new PicturePoem(63L, "https://lh3.googleusercontent.com/-nosLuQBcvL0/UUrV9Hw-sgI/AAAAAAAAB8c/AuI_1VnakAY/s480/2.jpg", 8L),
            new PicturePoem(64L, "https://lh6.googleusercontent.com/-2HqgVK1eevI/UUrV-_XIU-I/AAAAAAAAB8k/GHvS62olOr8/s480/2.jpg", 9L),
            new PicturePoem(65L, "https://lh5.googleusercontent.com/-81FE7xwIWYk/UUrV_nVaM6I/AAAAAAAAB8s/Cy5KNpa4tTY/s480/2.jpg", 10L),
            new PicturePoem(66L, "https://lh6.googleusercontent.com/-hC7gK90tJRY/UUrWApZ_xiI/AAAAAAAAB80/7E_DE8-MBQc/s480/2.jpg", 11L),
            new PicturePoem(67L, "https://lh4.googleusercontent.com/-LRPvym785o8/UUrWCYl-omI/AAAAAAAAB88/5gEOgrkK6Io/s480/2.jpg", 12L),
            new PicturePoem(68L, "https://lh4.googleusercontent.com/-dU2j8NuEwdQ/UUrWDoiXZwI/AAAAAAAAB9E/OdJrQ90t0k8/s480/2.jpg", 13L),
            new PicturePoem(69L, "https://lh3.googleusercontent.com/-gPfbxZzYmBM/UUrWFdDD0mI/AAAAAAAAB9M/PxMQ6MTKF0s/s480/2.jpg", 14L),
            new PicturePoem(70L, "https://lh3.googleusercontent.com/-PMb6JHR5VB4/UUrWHz4VwrI/AAAAAAAAB9U/l1de8ZDEAXo/s480/2.jpg", 15L),
            new PicturePoem(71L, "https://lh6.googleusercontent.com/-oNxboYJs4O0/UUrVvyp-yaI/AAAAAAAAB7k/wP_mFfnqQKg/s480/2.jpg", 16L),
            new PicturePoem(72L, "https://lh5.googleusercontent.com/-ReK_R9aYN6A/UUrWJ0E3Y7I/AAAAAAAAB9c/QGv5VANn79g/s480/2.jpg", 17L),
            new PicturePoem(73L, "https://lh6.googleusercontent.com/-Tr-W_zeKM_s/UUrWLCnVobI/AAAAAAAAB9k/oU9oynOcwbk/s480/2.jpg", 18L),
            new PicturePoem(74L, "https://lh5.googleusercontent.com/-GvgYVSaPdOs/UUrWMgLe9ZI/AAAAAAAAB9s/QlGj6Eg1u3w/s480/2.jpg", 19L),
            new PicturePoem(75L, "https://lh6.googleusercontent.com/-dHhyoSabS7I/UUrWNpwx15I/AAAAAAAAB90/hGS0vvaPoVU/s480/2.jpg", 20L),
            new PicturePoem(76L, "https://lh4.googleusercontent.com/-5QiUgRRb8nc/UUrWPKhxhjI/AAAAAAAAB98/KXjJjmqYIzk/s480/2.jpg", 21L),
            new PicturePoem(77L, "https://lh4.googleusercontent.com/-JJGTlJH2usM/UUrWQniJyYI/AAAAAAAAB-E/UcKaKmO79aE/s480/2.jpg", 22L),
            new PicturePoem(78L, "https://lh6.googleusercontent.com/-wSDHXl-Ut0k/UUrWSRMYUmI/AAAAAAAAB-M/nJx8lG7gH9E/s480/2.jpg", 23L),
            new PicturePoem(79L, "https://lh6.googleusercontent.com/-YemM83WJPBU/UUrWUzPwqVI/AAAAAAAAB-U/UHJ1rGlTacc/s480/2.jpg", 24L),
            new PicturePoem(80L, "https://lh4.googleusercontent.com/-3Do7NaZxY70/UUrWYtyHc7I/AAAAAAAAB-c/bvSi4D8hjGA/s480/2.jpg", 25L),
            new PicturePoem(81L, "https://lh5.googleusercontent.com/-WLdk-H6TxSE/UUrWbt6wDAI/AAAAAAAAB-k/eHPpkk5izUs/s480/2.jpg", 26L),
            new PicturePoem(82L, "https://lh6.googleusercontent.com/-dWsBvAPBYVU/UUrWdPSDJlI/AAAAAAAAB-s/cSfp7nua6bs/s480/2.jpg", 27L),
            new PicturePoem(83L, "https://lh3.googleusercontent.com/-f4I5jW6joa8/UUrWe6tFpqI/AAAAAAAAB-0/VbAmd32izmU/s480/2.jpg", 28L),
            new PicturePoem(84L, "https://lh6.googleusercontent.com/-lwhiwzwJxj8/UUrWliPLwxI/AAAAAAAAB-8/n3IO9-v7F-k/s480/2.jpg", 29L),
            new PicturePoem(85L, "https://lh3.googleusercontent.com/-8bLTjowEwII/UUrWnEY-8xI/AAAAAAAAB_E/NrjI07_PuoY/s480/2.jpg", 30L),
            new PicturePoem(86L, "https://lh3.googleusercontent.com/-ftx1ZyVfow4/UUrWoysXvMI/AAAAAAAAB_M/gnlk3lzG0hE/s480/2.jpg", 31L),
            new PicturePoem(87L, "https://lh6.googleusercontent.com/-BsztDJDcJaQ/UUrWpm51L3I/AAAAAAAAB_U/-WXVu5U_spA/s480/2.jpg", 32L),
            new PicturePoem(88L, "https://lh3.googleusercontent.com/-QvFhmY2gXoY/UUrW8Aw8vWI/AAAAAAAAB_c/6K5rxXJNCz0/s480/2.jpg", 33L),
            new PicturePoem(89L, "https://lh3.googleusercontent.com/-8YaaBRxJxqo/UUrYb39BixI/AAAAAAAACEE/ZHfKNWOtrtc/s480/3.jpg", 34L),
            new PicturePoem(90L, "https://lh5.googleusercontent.com/-A_ajmb8-1mQ/UUrYcxApEII/AAAAAAAACEM/ZFb2BO9aCxU/s480/3.jpg", 35L),
            new PicturePoem(91L, "https://lh5.googleusercontent.com/-rPKiOjoXvXw/UUrYe4D1qXI/AAAAAAAACEU/iXxJVPJpHD8/s480/3.jpg", 36L),
            new PicturePoem(92L, "https://lh3.googleusercontent.com/-uQK6rgfra5k/UUrXHdDR6II/AAAAAAAAB_8/4n1cgJw1g20/s480/3.jpg", 1L),
            new PicturePoem(93L, "https://lh5.googleusercontent.com/-tTfXiTzAzew/UUrXKrXAibI/AAAAAAAACAM/uLhvVOgwW8k/s480/3.jpg", 2L),
            new PicturePoem(94L, "https://lh4.googleusercontent.com/-xAHi-bgO19M/UUrXMOFFiFI/AAAAAAAACAU/C2nb2cT1AOs/s480/3.jpg", 3L),
            new PicturePoem(95L, "https://lh4.googleusercontent.com/-UB1btDj4YFo/UUrXNMUDiXI/AAAAAAAACAc/qiiMcujwjUA/s480/3.jpg", 4L),
            new PicturePoem(96L, "https://lh3.googleusercontent.com/-igX-QbIdqPA/UUrXPBO0-mI/AAAAAAAACAk/O5-ZCYi06q0/s480/3.jpg", 5L),
            new PicturePoem(97L, "https://lh6.googleusercontent.com/-FntPHatD9A4/UUrXQnCtf0I/AAAAAAAACAs/rgBhlDJ3Q8g/s480/3.jpg", 6L),
            new PicturePoem(98L, "https://lh3.googleusercontent.com/-iwmc-GgNH-4/UUrXT0gtVzI/AAAAAAAACA0/prDWbpk34Ck/s480/3.jpg", 7L),
            new PicturePoem(99L, "https://lh6.googleusercontent.com/-pYMGF5yAVfM/UUrXWtNPs-I/AAAAAAAACA8/rkt1pNYn18A/s480/3.jpg", 8L),
            new PicturePoem(100L, "https://lh5.googleusercontent.com/-vdIZNaEI9sI/UUrXaLCYyEI/AAAAAAAACBI/dRykRBraATw/s480/3.jpg", 9L),
            new PicturePoem(101L, "https://lh4.googleusercontent.com/-tKfvrHhUGAs/UUrY_TCoiiI/AAAAAAAACFs/lNAg5JNPbJY/s480/4.jpg", 10L),
            new PicturePoem(102L, "https://lh3.googleusercontent.com/-_AoJegcXC2Y/UUrXbG1AgWI/AAAAAAAACBQ/y0d5oLFZL9M/s480/3.jpg", 11L),
            new PicturePoem(103L, "https://lh6.googleusercontent.com/-77ELuKpoHJQ/UUrXfBy_LEI/AAAAAAAACBo/1XwIVjbX8Q0/s480/3.jpg", 12L),
            new PicturePoem(104L, "https://lh4.googleusercontent.com/-FKT6t7UPz6g/UUrXfDJPXXI/AAAAAAAACBk/GM8Qd2Z8eTU/s480/3.jpg", 13L),
            new PicturePoem(105L, "https://lh5.googleusercontent.com/-Dx91SmIJ2AU/UUrXfSwvx6I/AAAAAAAACBs/wPguKH5RTZc/s480/3.jpg", 14L),
            new PicturePoem(106L, "https://lh3.googleusercontent.com/-MSEFTQeONF4/UUrXigY4o2I/AAAAAAAACB0/ZacMsVQG18E/s480/3.jpg", 15L),
            new PicturePoem(107L, "https://lh3.googleusercontent.com/-NenKxtjwsqk/UUrXI4ZVZWI/AAAAAAAACAE/llcIsP3iFUU/s480/3.jpg", 16L),
            new PicturePoem(108L, "https://lh6.googleusercontent.com/-lduIy64NWao/UUrXjfh6cGI/AAAAAAAACB8/PAtpD2iiALo/s480/3.jpg", 17L),
            new PicturePoem(109L, "https://lh4.googleusercontent.com/-gfQb5ScEZQc/UUrXkaRI7ZI/AAAAAAAACCE/CRwksse8_co/s480/3.jpg", 18L),
            new PicturePoem(110L, "https://lh5.googleusercontent.com/-fSWfEC9YIiE/UUrXoPUIKGI/AAAAAAAACCM/0EtsjbAcC8w/s480/3.jpg", 19L),
            new PicturePoem(111L, "https://lh3.googleusercontent.com/-rbEqh9-m95Y/UUrXohbuzjI/AAAAAAAACCc/fGc6YTfQASE/s480/3.jpg", 20L),
            new PicturePoem(112L, "https://lh6.googleusercontent.com/-DE0ofh0a-CU/UUrXowPiYtI/AAAAAAAACCU/h0J25xuBfp4/s480/3.jpg", 21L),
            new PicturePoem(113L, "https://lh3.googleusercontent.com/-KkfkvQinlDc/UUrXqP3oUAI/AAAAAAAACCk/4lTgjZrSX88/s480/3.jpg", 22L),
            new PicturePoem(114L, "https://lh4.googleusercontent.com/-ld6jtWLDGC0/UUrXsqFx6OI/AAAAAAAACCs/r1hrq1bFDvQ/s480/3.jpg", 23L),
            new PicturePoem(115L, "https://lh5.googleusercontent.com/-qH7L8PcRPEM/UUrXtnDCJGI/AAAAAAAACC4/vQGnPPCEIhg/s480/3.jpg", 24L),
            new PicturePoem(116L, "https://lh5.googleusercontent.com/-0rVWR1GEyFc/UUrXtteUsYI/AAAAAAAACC8/NfhzqJuaGEo/s480/3.jpg", 25L),
            new PicturePoem(117L, "https://lh6.googleusercontent.com/-3ZoAqxvmZQ4/UUrXv-_kHeI/AAAAAAAACDE/P-m3N-fv2wg/s480/3.jpg", 26L),
            new PicturePoem(118L, "https://lh6.googleusercontent.com/-piaenv1rJvs/UUrXyV9AjwI/AAAAAAAACDY/yZLNYKSDwk0/s480/3.jpg", 27L),
            new PicturePoem(119L, "https://lh3.googleusercontent.com/-Ow1nN8r3IxI/UUrXyD1w9lI/AAAAAAAACDQ/WaVwu78t2Xg/s480/3.jpg", 28L),
            new PicturePoem(120L, "https://lh6.googleusercontent.com/-_YebBJz_26M/UUrXy8m8q-I/AAAAAAAACDc/xgk7EW2JV9o/s480/3.jpg", 29L),
            new PicturePoem(121L, "https://lh3.googleusercontent.com/--vXg1umJRuo/UUrYCx0TtJI/AAAAAAAACDk/GvmbstgwVLo/s480/3.jpg", 30L),
            new PicturePoem(122L, "https://lh4.googleusercontent.com/-_EbxxGnNcXA/UUrYFSHUMLI/AAAAAAAACDs/VS-ccgyg1S8/s480/3.jpg", 31L),
            new PicturePoem(123L, "https://lh3.googleusercontent.com/-oX_Os8_9lXA/UUrYGJvA2sI/AAAAAAAACD0/PRpf3qd89A4/s480/3.jpg", 32L),
            new PicturePoem(124L, "https://lh6.googleusercontent.com/-BdpbF59Mlfo/UUrYaKrZDQI/AAAAAAAACD8/dCRRzD3Cccc/s480/3.jpg", 33L),
            new PicturePoem(125L, "https://lh5.googleusercontent.com/-dVmBhT0WtH0/UUraC8NL2cI/AAAAAAAACIk/8wSUUMVJjcc/s480/4.jpg", 34L),
            new PicturePoem(126L, "https://lh6.googleusercontent.com/-Rsn6aKX53kE/UUraDrgXcOI/AAAAAAAACIs/m8fUVkRaq6E/s480/4.jpg", 35L),
            new PicturePoem(127L, "https://lh4.googleusercontent.com/-CEfSrpOyhqA/UUraFkvJ_fI/AAAAAAAACJA/nZfPpqGDBiY/s480/4.jpg", 36L),
            new PicturePoem(128L, "https://lh6.googleusercontent.com/-BPBsAZ1lF74/UUrYshPZBAI/AAAAAAAACEc/oLyhQMZJJO8/s480/4.jpg", 1L),
            new PicturePoem(129L, "https://lh4.googleusercontent.com/-NRAAfox-Zx8/UUrYut1XBSI/AAAAAAAACEs/Uaob3mavDCU/s480/4.jpg", 2L),
            new PicturePoem(130L, "https://lh6.googleusercontent.com/-J3zl6TrZwF4/UUrYzGvheEI/AAAAAAAACE0/ixcB8SnxEoc/s480/4.jpg", 3L),
            new PicturePoem(131L, "https://lh6.googleusercontent.com/-35X-GKYafl4/UUrYz_BYFcI/AAAAAAAACFE/kTdzAV2D1tU/s480/4.jpg", 4L),
            new PicturePoem(132L, "https://lh3.googleusercontent.com/-Z7z7-rb5Guk/UUrYzgNQHkI/AAAAAAAACE8/kW5uc7APedk/s480/4.jpg", 5L),
            new PicturePoem(133L, "https://lh6.googleusercontent.com/-2BjfY9t4koY/UUrY1hHnKaI/AAAAAAAACFM/QGBVtBtyLeA/s480/4.jpg", 6L),
            new PicturePoem(134L, "https://lh6.googleusercontent.com/-nyUSvbEw9o8/UUrY3ZJG2JI/AAAAAAAACFU/euafdRbbLQw/s480/4.jpg", 7L),
            new PicturePoem(135L, "https://lh3.googleusercontent.com/-DhTEu6wNNa8/UUrY7G0CoCI/AAAAAAAACFc/zU_QeDDT9bc/s480/4.jpg", 8L),
            new PicturePoem(136L, "https://lh6.googleusercontent.com/--cGtijcJ__o/UUrXacrI4aI/AAAAAAAACBU/4L0KRfmcPuM/s480/3.jpg", 9L),
            new PicturePoem(137L, "https://lh5.googleusercontent.com/-qAoH9__gPsc/UUraO0i5QnI/AAAAAAAACKU/-4VdUpol7KE/s480/5.jpg", 10L),
            new PicturePoem(138L, "https://lh5.googleusercontent.com/-7Eb26R3dsXc/UUrZC2XNKVI/AAAAAAAACF0/eN9LhUIvH_s/s480/4.jpg", 11L),
            new PicturePoem(139L, "https://lh6.googleusercontent.com/-WbJWe1ffltQ/UUrZDvSd54I/AAAAAAAACF8/DAdbnDm8Ty4/s480/4.jpg", 12L),
            new PicturePoem(140L, "https://lh3.googleusercontent.com/-G53TxRpolaw/UUrZFWIpwaI/AAAAAAAACGE/dkfbkEM3OY0/s480/4.jpg", 13L),
            new PicturePoem(141L, "https://lh4.googleusercontent.com/-JcB633-B4XY/UUrZHxbufRI/AAAAAAAACGM/Wg7XZbqpzuM/s480/4.jpg", 14L),
            new PicturePoem(142L, "https://lh5.googleusercontent.com/-UcHnCfizF7o/UUrZMrLyJDI/AAAAAAAACGg/gAIOCEv6wII/s480/4.jpg", 15L),
            new PicturePoem(143L, "https://lh4.googleusercontent.com/-dkHwBxJB3OA/UUrYuEBzJrI/AAAAAAAACEk/q8eDLqYsqrU/s480/4.jpg", 16L),
            new PicturePoem(144L, "https://lh3.googleusercontent.com/-UD61vPFmdtU/UUrZNCWYSuI/AAAAAAAACGk/pMMWff79Bmw/s480/4.jpg", 17L),
            new PicturePoem(145L, "https://lh3.googleusercontent.com/-vijYHSv5YGQ/UUrZMf33-MI/AAAAAAAACGY/oyyExe_26KQ/s480/4.jpg", 18L),
            new PicturePoem(146L, "https://lh6.googleusercontent.com/-4cljlNMIQEM/UUrZZWuYj1I/AAAAAAAACG4/5eKJ1dlaiYk/s480/4.jpg", 19L),
            new PicturePoem(147L, "https://lh6.googleusercontent.com/-57AEPnCHKUg/UUrZZOBn1bI/AAAAAAAACG0/IbSmJys0Q4E/s480/4.jpg", 20L),
            new PicturePoem(148L, "https://lh5.googleusercontent.com/-Y87ZV9jVGOo/UUrZZQwdhxI/AAAAAAAACG8/fqMRr3p8roE/s480/4.jpg", 21L),
            new PicturePoem(149L, "https://lh3.googleusercontent.com/-wmpjq7rpZh4/UUrZjroinvI/AAAAAAAACHI/_UBl9TZ0qvs/s480/4.jpg", 22L),
            new PicturePoem(150L, "https://lh4.googleusercontent.com/-fu3g7Ssc8Tk/UUrZjs75jaI/AAAAAAAACHM/ZbuTjOxCKAI/s480/4.jpg", 23L),
            new PicturePoem(151L, "https://lh3.googleusercontent.com/-sJGf5nX2ThU/UUrZl08J3XI/AAAAAAAACHU/4k5F-oNh8Ko/s480/4.jpg", 24L),
            new PicturePoem(152L, "https://lh6.googleusercontent.com/-KJj5n_4sPtg/UUrZ6Ri2XEI/AAAAAAAACHc/lzLzOd0V6Nc/s480/4.jpg", 25L),
            new PicturePoem(153L, "https://lh4.googleusercontent.com/-eeHV-DWsL1g/UUrZ7R_UjHI/AAAAAAAACHo/eZxgY5lyRYE/s480/4.jpg", 26L),
            new PicturePoem(154L, "https://lh4.googleusercontent.com/-ftEylSq7S5U/UUrZ7qKfOvI/AAAAAAAACHw/nEj3v8tARaY/s480/4.jpg", 27L),
            new PicturePoem(155L, "https://lh6.googleusercontent.com/-1lAqCNl-9U8/UUrZ8Fyx99I/AAAAAAAACH0/5aOTNIsdTeM/s480/4.jpg", 28L),
            new PicturePoem(156L, "https://lh4.googleusercontent.com/-6fqA7XeYLts/UUrZ-l3PQcI/AAAAAAAACH8/yH_U2RBeyNI/s480/4.jpg", 29L),
            new PicturePoem(157L, "https://lh4.googleusercontent.com/-dl8EFR-wVQ4/UUrZ-iExGWI/AAAAAAAACIM/9mtSBX6jB0I/s480/4.jpg", 30L),
            new PicturePoem(158L, "https://lh4.googleusercontent.com/-hj-9u7-2RN8/UUrZ_Nj_aSI/AAAAAAAACII/4BILRyhyHO4/s480/4.jpg", 31L),
            new PicturePoem(159L, "https://lh6.googleusercontent.com/-TCH_A8LFhk8/UUraASJ-9tI/AAAAAAAACIU/3Q0V0OQ5YjQ/s480/4.jpg", 32L),
            new PicturePoem(160L, "https://lh4.googleusercontent.com/-cQ57VSZGSuI/UUraCH13t8I/AAAAAAAACIc/lol0o2JoW7I/s480/4.jpg", 33L),
            new PicturePoem(161L, "https://lh5.googleusercontent.com/-iy6GSdnhVyE/UUra1POYY3I/AAAAAAAACNE/G4EB1oKGnLc/s480/5.jpg", 34L),
            new PicturePoem(162L, "https://lh5.googleusercontent.com/-C5ocNLLU9o8/UUra3MJa-II/AAAAAAAACNM/olrZiDXaFoE/s480/5.jpg", 35L),
            new PicturePoem(163L, "https://lh3.googleusercontent.com/-pWyfLeNribs/UUra405VeAI/AAAAAAAACNU/1gq5avO4wOs/s480/5.jpg", 36L),
            new PicturePoem(164L, "https://lh3.googleusercontent.com/-LZYbgwzgnMo/UUraFknCaKI/AAAAAAAACI4/kdCUqg6Fg2k/s480/5.jpg", 1L),
            new PicturePoem(165L, "https://lh4.googleusercontent.com/-JjSZVFmOuhU/UUraIt5_4HI/AAAAAAAACJc/BwqNT2T-BEE/s480/5.jpg", 2L),
            new PicturePoem(166L, "https://lh6.googleusercontent.com/-wq5Q82shoOk/UUraITZS1nI/AAAAAAAACJQ/m7d0xHYXHC0/s480/5.jpg", 3L),
            new PicturePoem(167L, "https://lh4.googleusercontent.com/-2IjeP74_nhM/UUraJPyN6iI/AAAAAAAACJY/Vpi3AqNfqtc/s480/5.jpg", 4L),
            new PicturePoem(168L, "https://lh5.googleusercontent.com/-uA3DcSyi1mk/UUraK6MRDdI/AAAAAAAACJk/qc5ptQJ6uo0/s480/5.jpg", 5L),
            new PicturePoem(169L, "https://lh5.googleusercontent.com/-f3zFNnm-LSs/UUraK-nFerI/AAAAAAAACJs/LNbiHffy7HY/s480/5.jpg", 6L),
            new PicturePoem(170L, "https://lh4.googleusercontent.com/-X5gNDM3PxGQ/UUraMOXlPbI/AAAAAAAACJ0/Zp3kJRQX3t8/s480/5.jpg", 7L),
            new PicturePoem(171L, "https://lh3.googleusercontent.com/-xTqHwcS81zY/UUraNujGWQI/AAAAAAAACJ8/bvGxx1TBrV4/s480/5.jpg", 8L),
            new PicturePoem(172L, "https://lh3.googleusercontent.com/-Lyih9mqZNpY/UUrY9TgPdwI/AAAAAAAACFk/3KpYdJstqqY/s480/4.jpg", 9L),
            new PicturePoem(173L, "https://lh3.googleusercontent.com/-qUDRC66FUBM/UUraPr4qQ5I/AAAAAAAACKQ/xDoe6jSqkzU/s480/5.jpg", 11L),
            new PicturePoem(174L, "https://lh6.googleusercontent.com/-ASM3j54jexk/UUraRUD26cI/AAAAAAAACKc/jEm8lzUPn9A/s480/5.jpg", 12L),
            new PicturePoem(175L, "https://lh5.googleusercontent.com/-lb6V1n3atPU/UUraR9_dCSI/AAAAAAAACKo/bazRWgzyTNE/s480/5.jpg", 13L),
            new PicturePoem(176L, "https://lh6.googleusercontent.com/-Nhdp-giNxpw/UUraR0UgJUI/AAAAAAAACKs/9J8Hvs8fLG8/s480/5.jpg", 14L),
            new PicturePoem(177L, "https://lh6.googleusercontent.com/-p12VT9aQ3fU/UUraTuIXZJI/AAAAAAAACK0/_h1hf4Q4YWs/s480/5.jpg", 15L),
            new PicturePoem(178L, "https://lh4.googleusercontent.com/-rWIWcNyf3Ao/UUraF-1iwMI/AAAAAAAACJE/4avaDgX-NME/s480/5.jpg", 16L),
            new PicturePoem(179L, "https://lh6.googleusercontent.com/-EPalP6Bop6A/UUraUblWnpI/AAAAAAAACK8/AzlYwkmpXcQ/s480/5.jpg", 17L),
            };
        try
        {
            // Rows are written in array order, one insert per entry. The values come from the
            // objects' getters, not straight from the constructor arguments above, which take the
            // id, the link and then the category id. An empty array would write nothing
            // and return normally.
            for (int index = 0; index < pictures.length; index++) {
                ContentValues values = new ContentValues(); 
                // PicID is set from each object instead of being left for SQLite to assign.
                // Because of that, reordering the array does not change which id a picture gets.
                // PicID has no unique key in the schema, so a repeated id is stored as another row.
                values.put("PicID", pictures[index].getPicId());
                // PCatID takes the object's category id. Nothing here checks that the value
                // matches an existing category row. A value with no matching category is stored
                // as-is; the schema has no foreign key.
                values.put("PCatID", pictures[index].getPictureCategoryId());
                // Link is stored as plain text; getQuotePictureLinks and
                // queryQuotePicturesByCategory hand it back unchanged.
                values.put("Link", pictures[index].getLink());
                // Count and Inactive are read from each object even though the constructor above
                // takes only three arguments. Whatever PicturePoem holds for them at construction is
                // what gets stored for every seeded row.
                values.put("Count", pictures[index].getCount());
                // isInactive returns a boolean, which SQLite stores as the integer 1 or 0, because
                // SQLite has no separate boolean type. Queries on this column must compare against
                // 1 or 0, not true or false.
                values.put("Inactive", pictures[index].isInactive());
                // database here is this static method's parameter, not the instance field of the
                // same name, which a static method cannot reach. During onCreate and onUpgrade it
                // is the db that SQLiteOpenHelper passes in.
                database.insert("QuotePictures", "PicID", values);
            }
        }
        catch (Exception e)
        {
            // Insert failures are ignored.
        }
    }


	/**
	 * Returns an open Cursor of active, visible picture categories; the caller closes the cursor,
	 * and the database is left open. The constant single-space column supplies a Count column like
	 * the counted category and poet queries. Ordering uses SQLite's default BINARY collation, so
	 * the name that begins with a space sorts ahead of every name that begins with a letter.
	 */
	final public Cursor queryPictureCategories(){
		try{
			openDatabase(true);
			return database.rawQuery("Select catg._id," +
				"catg.PCatId," +
				"catg.PCatName, " +
				"' ' as Count, " +
				"catg.image from pictureCategories catg " +
				"where catg.inactive=0 and catg.hide=0 order by catg.PCatName",null);
		}catch(Exception ex){
			// Rethrows the same exception. The try body throws only unchecked exceptions, so
			// Java's precise rethrow needs no throws clause on the method.
			throw ex;
		}		
	}
	
	/**
	 * Joins each active, visible category to a per-CatId count of active poems. Because this is an
	 * inner join, a category with no active poems has no row in the subquery and is left out
	 * entirely. Example: a category with three active poems and one inactive poem shows Count 3,
	 * while a category whose only poems are inactive does not appear at all.
	 */
	final public Cursor queryCategoriesWithCounts(){
		try{
			openDatabase(true);
			return database.rawQuery("Select catg._id," +
				"catg.CatId," +
				"catg.CatName, " +
				"catgl.Count as Count, " +
				"catg.image  " +
				 " from Categories catg," +
				"(select COALESCE(count(*),0) as Count,Catid from Poems" + 
				" where inactive=0 group by catid) catgl " +
				"where catg.inactive=0 and catg.hide=0 and catgl.catid=catg.catid order by catg.CatName",null);
		}catch(Exception ex){
			throw ex;
		}		
	}

	/**
	 * Same pattern grouped by PoetId. Only active, visible poets with at least one active poem are
	 * returned, each with that poem count.
	 */
	final public Cursor queryPoetsWithCounts(){
		try{
			openDatabase(true);
			return database.rawQuery("Select poet._id," +
				"poet.PoetId," +
				"poet.PoetName, " +
				"catgl.Count as Count, " +
				"poet.image  " +
				 " from Poets poet," +
				"(select COALESCE(count(*),0) as Count,poetid from Poems" + 
				" where inactive=0 group by poetid) catgl " +
				"where poet.inactive=0 and poet.hide=0 and catgl.Poetid=poet.Poetid order by poet.PoetName",null);			 
		}catch(Exception ex){
			throw ex;
		}	
	}
	
	/**
	 * Precondition: openDatabase must have run first, because calling close on a null field throws
	 * NullPointerException. Clearing the field forces the next method to open again;
	 * SQLiteOpenHelper opens a fresh handle when its cached one has been closed.
	 */
	final private void closeDatabase(){
		database.close();
		database = null;
	}
	
	/**
	 * Matches on _id, the row's AUTOINCREMENT key, not on CatId. Once Inactive is 1 the category
	 * drops out of the visible list and the hidden list alike, and nothing in this class sets it
	 * back to 0.
	 */
	final public void deactivateCategory(long id){
		ContentValues values = new ContentValues();
        values.put("Inactive", true);
		openDatabase(false);
        // The id is a long, so joining it into the clause yields only digits. update returns the
        // number of rows changed, and that count is dropped; an id that matches no row changes
        // nothing.
        database.update("Categories", values, "_id = " + id,null);
        closeDatabase();	
	}
	
	/**
	 * Same as deactivateCategory for the pictureCategories table, also keyed on _id.
	 */
	final public void deactivatePictureCategory(long id){
		ContentValues values = new ContentValues();
        values.put("Inactive", true);
		openDatabase(false);
        database.update("pictureCategories", values, "_id = " + id,null);
        closeDatabase();	
	}
	
	/**
	 * Keyed on _id. An inactive poet leaves the poet lists, but its poems still come back from the
	 * poem queries: queryPoemsByPoet does not join Poets, and the queries that do join Poets never
	 * check the poet's flags.
	 */
	final public void deactivatePoet(long id){
		ContentValues values = new ContentValues();
        values.put("Inactive", true);
		openDatabase(false);
        database.update("Poets", values, "_id = " + id,null);
        closeDatabase();	
	}
	
	/**
	 * Matches on CatId rather than _id. A hidden category leaves the main and search lists and
	 * shows up in queryHiddenCategories. Its poems also drop out of the shared, favorite and
	 * recent lists, because those require cat.hide=0.
	 */
	final public void hideCategory(long id){
		ContentValues values = new ContentValues();
        values.put("Hide", true);
		openDatabase(false);
        // Every row with that CatId changes, since CatId has no unique constraint.
        database.update("Categories", values, "CatId = " + id,null);
        closeDatabase();
	}
	
	/**
	 * Keyed on PCatId. Hidden picture categories move to queryHiddenPictureCategories, but
	 * queryQuotePicturesByCategory and getQuotePictureLinks do not check this flag when listing
	 * pictures.
	 */
	final public void hidePictureCategory(long id){
		ContentValues values = new ContentValues();
        values.put("Hide", true);
		openDatabase(false);
        database.update("pictureCategories", values, "PCatId = " + id,null);
        closeDatabase();
	}
	
	/**
	 * Keyed on PoetId. Only the poet lists read the poet's Hide flag; none of the poem queries
	 * here does.
	 */
	final public void hidePoet(long id){
		ContentValues values = new ContentValues();
        values.put("Hide", true);
		openDatabase(false);
        database.update("Poets", values, "PoetId = " + id,null);
        closeDatabase();
	}
	
	/**
	 * Reverses hideCategory by writing 0 to Hide. Inactive is left as it is, so a deactivated
	 * category stays out of every list.
	 */
	final public void unhideCategory(long id){
		ContentValues values = new ContentValues();
        values.put("Hide", false);
		openDatabase(false);
        database.update("Categories", values, "CatId = " + id,null);
        closeDatabase();
	}
	
	/**
	 * Counterpart of hidePictureCategory, keyed on PCatId like it.
	 */
	final public void unhidePictureCategory(long id){
		ContentValues values = new ContentValues();
        values.put("Hide", false);
		openDatabase(false);
        database.update("pictureCategories", values, "PCatId = " + id,null);
        closeDatabase();
	}
	
	/**
	 * Counterpart of hidePoet, keyed on PoetId like it.
	 */
	final public void unhidePoet(long id){
		ContentValues values = new ContentValues();
        values.put("Hide", false);
		openDatabase(false);
        database.update("Poets", values, "PoetId = " + id,null);
        closeDatabase();
	}
	
	/**
	 * Lists categories that are hidden but still active, which is the set unhideCategory can bring
	 * back by CatId. Count holds a single space here, not a number.
	 */
	final public Cursor queryHiddenCategories(){
		try{
			openDatabase(true);
			return database.rawQuery("Select catg._id," +
				"catg.CatId," +
				"catg.CatName, " +
				"' ' as Count, " +
				"catg.image  " +
				 " from Categories catg " +
				"where catg.inactive=0 and catg.hide=1 order by catg.CatName",null);
		}catch(Exception ex){
			throw ex;
		}	
	}
	
	/**
	 * Picture-category version of queryHiddenCategories, ordered by PCatName.
	 */
	final public Cursor queryHiddenPictureCategories(){
		try{
			openDatabase(true);
			return database.rawQuery("Select catg._id," +
				"catg.PCatId," +
				"catg.PCatName, " +
				"' ' as Count, " +
				"catg.image  " +
				 " from pictureCategories catg " +
				"where catg.inactive=0 and catg.hide=1 order by catg.PCatName",null);
		}catch(Exception ex){
			throw ex;
		}	
	}
	
	/**
	 * Poet version of queryHiddenCategories, ordered by PoetName.
	 */
	final public Cursor queryHiddenPoets(){
		try{
			openDatabase(true);
			return database.rawQuery("Select poetg._id," +
				"poetg.PoetId," +
				"poetg.PoetName, " +
				"' ' as Count, " +
				"poetg.image  " +
				 " from Poets poetg " +
				"where poetg.inactive=0 and poetg.hide=1 order by poetg.PoetName",null);
		}catch(Exception ex){
			throw ex;
		}	
	}
	
	/**
	 * Returns active poems with Shared 1 whose category is active and visible, newest SharedDate
	 * first. The inner joins drop poems whose PoetId or CatId has no matching row. SharedDate is
	 * stored as fixed-width yyyy-MM-dd HH:mm:ss text, which sorts in time order when compared as
	 * strings.
	 */
	final public Cursor querySharedPoems(){
		try{
			openDatabase(true);
			return database.rawQuery("Select poem._id," +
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
		}catch(Exception ex){
			throw ex;
		}		
		
	}
	
	/**
	 * Same shape for favorites, ordered by FavoriteDate. unmarkPoemFavorite leaves the old date in
	 * place, but that row no longer passes msg.favorite=1, so the date has no effect here.
	 */
	final public Cursor queryFavoritePoems(){
		try{
			openDatabase(true);
			return database.rawQuery("Select msg._id," +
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
		}catch(Exception ex){
			throw ex;
		}		
		
	}
	
	final public Cursor queryRecentPoems(){
		try{
			// getMaxPoemId opens and then closes the shared database, so it must run before
			// openDatabase here. Called afterwards, it would leave the field null for the rawQuery
			// below.
			long maxPoemId = getMaxPoemId();
			// Example: with a highest PoemId of 1500 the filter is PoemId > 1300, which covers ids
			// 1301 to 1500. That gives at most 200 distinct ids, and fewer rows when some are
			// inactive or in hidden categories. An empty table gives a maximum of 0 and a bound of
			// -200.
			openDatabase(true);
			// Only poems among the latest 200 ids
			return database.rawQuery("Select msg._id, " +
				"PoemId , " +
				"Poem," +
				"msg.favorite," +
				"cat.catname," +
				"length," +
				"PoetName, " +
				"msg.PoetId,Shared" +				
				" from Poems msg,Categories cat, Poets poet " +
				"where msg.PoetId=poet.PoetId and PoemId>" + String.valueOf(maxPoemId - 200)+ " and " +
				"cat.catid=msg.catid and " +				
				"cat.inactive=0 and cat.hide=0 and msg.inactive=0 order by PoemId desc",null);
		}catch(Exception ex){
			throw ex;
		}		
		
	}
	
	/**
	 * Counts only active poems; an empty table yields one row holding 0. The finally closes the
	 * database, so the shared field is null afterwards even when the query throws.
	 */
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
	
	/**
	 * Includes inactive poems, unlike getPoemCount. On an empty table max returns NULL, which
	 * COALESCE turns into 0.
	 */
	final public long getMaxPoemId(){
		long maxPoemId = 0;
		try{
			openDatabase(true);
			Cursor mCursor = database.rawQuery("Select COALESCE(max(PoemId),0) as max from Poems",null);
			if(mCursor.moveToFirst()){
				maxPoemId = mCursor.getLong(0);
			}
			mCursor.close();
		}catch(Exception ex){
			throw ex;
		}finally{
			closeDatabase();
		}
		return maxPoemId;
	}
	
	
	/**
	 * Same as getMaxPoemId for PicID in QuotePictures. After the built-in seed alone it returns
	 * 179.
	 */
	final public long getMaxPicId(){
		long maxPicId = 0;
		try{
			openDatabase(true);
			Cursor mCursor = database.rawQuery("Select COALESCE(max(PicID),0) as max from QuotePictures",null);
			if(mCursor.moveToFirst()){
				maxPicId = mCursor.getLong(0);
			}
			mCursor.close();
		}catch(Exception ex){
			throw ex;
		}finally{
			closeDatabase();
		}
		return maxPicId;
	}
	
	/**
	 * SQLiteOpenHelper calls this inside its own transaction the first time the file is opened,
	 * with db already writable. The seed helpers are static and take db because calling
	 * getWritableDatabase from inside onCreate throws a recursive-call error.
	 */
	@Override
	final public void onCreate(SQLiteDatabase db) {
		// Any exception from here on is swallowed. A failed CREATE skips every later table and all
		// seeding, yet SQLiteOpenHelper still records the new version, so onCreate is not called
		// again for this file.
		try{
			// Categories, pictureCategories and Poets share one layout: an AUTOINCREMENT _id plus
			// a separate app id column with no unique key. Boolean is not a SQLite storage type;
			// by the affinity rules these columns get NUMERIC affinity and hold 1 or 0.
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
			
			// CatId and PoetId are plain integers with no foreign keys; the joins elsewhere decide
			// what is visible. DATETIME also gets NUMERIC affinity, but the yyyy-MM-dd HH:mm:ss
			// strings written here are not numbers, so they stay text and sort as text.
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
			
			// Languages rows are written below, and nothing else in this class reads them.
			db.execSQL("CREATE TABLE Languages" +
	                " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
	                "LanguageId INTEGER , " +
	                "Language TEXT, " +
					"Inactive Boolean " + " )");
			
			// This table uses ExceptionId as its AUTOINCREMENT key instead of _id. Status drives
			// the cycle run by insertException, fetchPendingExceptions and updateExceptionStatus.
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
			
			// QuotePictures has no Hide, Image or name column. Its PCatID refers to
			// pictureCategories.PCatId by value only.
			db.execSQL("CREATE TABLE QuotePictures" +
					" (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
					"PicID INTEGER , " +
					"PCatID INTEGER, " +
					"Link TEXT, " +
					"Count INTEGER, " +
					"Inactive Boolean" + " )");
            
            // Four languages with ids 1000 to 1003, written through db. The shared field is only
            // assigned after getReadableDatabase or getWritableDatabase returns, which happens
            // after onCreate finishes.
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
			
			// Each seed helper catches its own errors, so a failure inside one still lets the
			// later ones run. No other method in this class inserts categories or poets, so these
			// two tables hold only what is seeded here.
			seedPoemCategories(db);
			seedPictureCategories(db);
			insertPoets(db);
			insertPictures(db);
			
		}catch(Exception ex){
			
		}
	}

	/**
	 * Opens and closes the database once per poem, so a batch of n poems makes n open and close
	 * cycles, each insert committing on its own. A null or empty array does nothing. Each poem
	 * keeps the PoemId it arrives with, so getMaxPoemId and queryRecentPoems follow the ids the
	 * caller supplies.
	 */
	final public void insertPoems(Poem[] poems){
		try{		
			if((poems!=null)&&(poems.length>0)){
						
				// now is read once before the loop, so every poem in one call gets the same
				// CreationDate down to the second.
				Calendar now = Calendar.getInstance();
				// The pattern gives zero-padded local time with a four-digit year, so string order
				// equals time order. The same pattern is used for SharedDate, FavoriteDate and
				// error reports.
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				for(int i=0;i<poems.length;i++){
					// Must reopen on each pass, because the closeDatabase at the end of the
					// previous pass set the field to null.
					openDatabase(false);
					ContentValues values = new ContentValues();
					values.put("PoemId", poems[i].getId());
					// The text goes through AppUtils.prepareForStorage first, so the Poem column
					// returned by the query methods holds that prepared form, not the raw text.
					values.put("Poem", AppUtils.prepareForStorage(poems[i].getText()));
					values.put("Inactive", poems[i].isInactive());
					values.put("PoetId", poems[i].getPoetId());
					values.put("CatId", poems[i].getCatId());
	                values.put("Shared", poems[i].isShared());
	                values.put("Favorite", poems[i].isFavorite());  
	                // SharedDate and FavoriteDate are not written here, even when isShared or
	                // isFavorite is true. SQLite sorts NULL lowest, so under DESC such poems come
	                // last in the shared and favorite lists.
	                values.put("CreationDate", df.format(now.getTime())); 
	                values.put("Language", poems[i].getLanguage());
	                values.put("SenderName", poems[i].getSenderName());
	                values.put("Length", poems[i].getLength());
	                values.put("New", poems[i].isNew());
					// There is no check for an existing row with the same PoemId. Inserting the
					// same poem twice stores two rows, and the PoemId-keyed updates then change
					// both.
					database.insert("Poems", "PoemId", values);					
					closeDatabase();
				}
			}
			
		}catch(Exception ex){
			throw ex;
		}
		
	}
	
	/**
	 * Unlike insertPictures, Count is always written as 0 here rather than read from the object.
	 * It follows the same per-item open and close pattern as insertPoems, and a null or empty
	 * array writes nothing.
	 */
	final public void insertQuotePictures(PicturePoem[] pictures){
		try{		
			if((pictures!=null)&&(pictures.length>0)){
						
				for(int i=0;i<pictures.length;i++){
					openDatabase(false);
					ContentValues values = new ContentValues();
					values.put("PicID", pictures[i].getPicId());
					values.put("PCatID", pictures[i].getPictureCategoryId());
					values.put("Link", pictures[i].getLink());
					values.put("Count", 0);
					values.put("Inactive", pictures[i].isInactive());
					database.insert("QuotePictures", "PicID", values);					
					closeDatabase();
				}
			}
			
		}catch(Exception ex){
			throw ex;
		}
		
	}
	
	/**
	 * Returns every error report at status 3 or 2 as an array, then moves all of them to 2.
	 * Returns null rather than an empty array when there are none, and also when any exception
	 * occurs, because the catch below swallows it. Rows left at 2 are returned again by each later
	 * call until updateExceptionStatus moves them off 2.
	 */
	final public ErrorReport[] fetchPendingExceptions(){
		
		ErrorReport[] error = null;
		try{
			openDatabase(true);
			Cursor c=database.rawQuery("Select ExceptionId,AppVersion,Class,CreationDate,DebugInfo,Message,Status,UUID,Country from Exceptions where status=3 or status =2",null);
			if((c!=null)&&(c.moveToFirst())){
				// Sized from getCount and filled by stepping the cursor once per slot. Array order
				// follows the query's row order, which has no ORDER BY.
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
					// Also called after the last slot, where moveToNext just returns false.
					c.moveToNext();
				}
				c.close();
				// The fetched reports all get status 2
				openDatabase(false);
				ContentValues values = new ContentValues();
				// Rows already at 2 are unchanged by this write, so its net effect is that new
				// reports at 3 join the ones at 2. SQLite ignores case in column names, so status
				// and Status are the same column.
				values.put("status", 2);
				database.update("Exceptions", values, "Status in (2,3)",null);
				closeDatabase();
			} else if (c != null) {
				c.close();
				closeDatabase();
			}
		 	
		}catch(Exception ex){
			
		}
		return error;
	}
	
	/**
	 * Moves every report at status 2 to the given status, then optionally deletes every row at
	 * status 1. Example: (1, true) first turns the 2s into 1s and then deletes them along with any
	 * rows already at 1. (3, false) puts them back at 3, where the next fetch returns them again.
	 */
	final public void updateExceptionStatus(int status, boolean deleteTransfered){
		
		openDatabase(false);
		ContentValues values = new ContentValues();
		values.put("status", status);
		database.update("Exceptions", values, "Status =2",null);
		closeDatabase();
		
		// The delete runs in its own open and close after the update, so the rows just moved to 1
		// are already committed when it looks for Status 1.
		if(deleteTransfered){
		 	openDatabase(false);		 	
			database.delete("Exceptions", "Status =1",null);
		 	closeDatabase();
		}
	}
	
	/**
	 * Stores one report at status 3 with a CreationDate from this device's clock; AUTOINCREMENT
	 * assigns ExceptionId. Status 3 is what makes fetchPendingExceptions pick the report up. A
	 * null error throws NullPointerException at the first getter, after the database is already
	 * open, and the finally still closes it.
	 */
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

	/**
	 * Only an upgrade from version 1 does anything. It empties QuotePictures and refills it with
	 * the built-in pictures, which also removes rows added through insertQuotePictures. Example: 1
	 * to 3 refills the table, while 2 to 3 changes nothing. AUTOINCREMENT does not reuse ids after
	 * the delete, so the new rows get fresh _id values while PicID stays 1 to 179.
	 */
	@Override
	final public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if(oldVersion==1){
			db.delete("QuotePictures", null, null);
			insertPictures(db);
		}
			
	}
	
	/**
	 * Returns active poems in one category, newest PoemId first, with the poet's name placed in
	 * the SenderName column; the stored Poems.SenderName is not read. The category's own Hide and
	 * Inactive flags are not checked. The join drops poems whose PoetId has no Poets row.
	 */
	final public Cursor queryPoemsByCategory(long catId){
		try{
			openDatabase(true);
			return database.rawQuery("Select poem._id," +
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
		}catch(Exception ex){
			throw ex;
		}
	}
	
	/**
	 * Returns active pictures of one picture category, newest PicID first, with the category name
	 * in SenderName. PCatId has no unique key, so a category id that sits on two rows would return
	 * each picture twice.
	 */
	final public Cursor queryQuotePicturesByCategory(long catId){
		try{
			openDatabase(true);
			return database.rawQuery("Select pics._id," +
					" PicID," +
					" Link," +
					" pics.PCatId ," +
					" pcat.pcatname as SenderName " +									
					" from QuotePictures pics , pictureCategories pcat " +
					"where pics.pcatId=pcat.pcatId and pics.pcatid = " + catId + " and pics.inactive = 0" +
					" order by pics.PicId desc", null);
		}catch(Exception ex){
			throw ex;
		}
	}
	
	/**
	 * Reads only the Link column and builds each PicturePoem through the no-argument constructor,
	 * so every other field keeps that constructor's defaults.
	 */
	final public PicturePoem[] getQuotePictureLinks(long picCatId){
		PicturePoem[] pictures = null;
		try{
			openDatabase(true);
			Cursor mCursor = database.rawQuery("Select Link " +
					" from QuotePictures" + 
					" where inactive=0 and pcatid= " + picCatId + " order by picid desc", null);
			// The array is sized from the row count, so no matching links give an empty array
			// rather than null. Only Link is filled on each PicturePoem.
			pictures = new PicturePoem[mCursor.getCount()];
			if(mCursor.moveToFirst()){
				int count=0;
				do{
					PicturePoem picture = new PicturePoem();
					picture.setLink(mCursor.getString(0));					
					// count never passes the array length, because the loop visits exactly the
					// getCount rows the array was sized for.
					pictures[count++]= picture;
				}while(mCursor.moveToNext());
				
			}
			mCursor.close();
			
		}catch(Exception ex){
			throw ex;
		}finally{
			closeDatabase();
		}
		return pictures;
	}
	
	/**
	 * Mirrors queryPoemsByCategory but filters on PoetId and places the category name in
	 * SenderName, so the same label carries a poet name in one cursor and a category name in the
	 * other. Poems whose CatId has no Categories row are left out.
	 */
	final public Cursor queryPoemsByPoet(long poetId){
		try{
			openDatabase(true);
			return database.rawQuery("Select poem._id," +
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
		}catch(Exception ex){
			throw ex;
		}
	}
	
	/**
	 * Matches poems whose text contains searchstr, ignoring ASCII case under SQLite's default
	 * LIKE, and caps the result at the 200 highest PoemIds. The term is bound as an argument, but
	 * % and _ in it still act as wildcards. Inactive and category flags are not checked. A null
	 * searchstr becomes the pattern %null%, since Java string concatenation writes null as those
	 * letters.
	 */
	final public Cursor searchPoems(String searchstr){
		try{
			openDatabase(true);
			return database.rawQuery("Select _id, PoemId , Poem,favorite,length,sendername from " + 
			"Poems where Poem Like ? order by PoemId desc Limit 200", new String[]{"%" + searchstr + "%"}); 
		}catch(Exception ex){
			throw ex;
		}
	}
	
	/**
	 * Prefix match on the category name. Example: lo becomes lo%, which among the seeded
	 * categories matches London, Lonely, Loss, Lost and Love, since LIKE ignores ASCII case. An
	 * empty searchstr gives % and returns every active, visible category.
	 */
	final public Cursor searchCategories(String searchstr){
		try{
			openDatabase(true);
			return database.rawQuery("Select catg._id," +
				"catg.CatId," +
				"catg.CatName, " +
				"' ' as Count, " +
				"catg.image  " +
				 " from Categories catg " +
				"where catg.inactive=0 and catg.hide=0 and catg.CatName like (?) order by catg.CatName", new String[]{searchstr + "%"});
		}catch(Exception ex){
			throw ex;
		}	
	}
	
	/**
	 * Same prefix search over active, visible picture categories; for example, Sp matches only
	 * Spring among the seeded names.
	 */
	final public Cursor searchPictureCategories(String searchstr){
		try{
			openDatabase(true);
			return database.rawQuery("Select catg._id," +
				"catg.PCatId," +
				"catg.PCatName, " +
				"' ' as Count, " +
				"catg.image  " +
				 " from pictureCategories catg " +
				"where catg.inactive=0 and catg.hide=0 and catg.PCatName like (?) order by catg.PCatName", new String[]{searchstr + "%"});
		}catch(Exception ex){
			throw ex;
		}	
	}
	
	/**
	 * Prefix search over active, visible poets. The match is against the start of the full stored
	 * name, so a term that matches only a surname finds nothing.
	 */
	final public Cursor searchPoets(String searchstr){
		try{
			openDatabase(true);
			return database.rawQuery("Select poet._id," +
				"poet.PoetId," +
				"poet.PoetName, " +
				"' ' as Count, " +
				"poet.image  " +
				 " from Poets poet " +
				"where poet.inactive=0 and poet.hide=0 and poet.PoetName like (?) order by poet.PoetName", new String[]{searchstr + "%"});
		}catch(Exception ex){
			throw ex;
		}	
	}
	
	/**
	 * Sets Favorite and FavoriteDate on every row with this PoemId. Marking the poem again
	 * refreshes the date, which moves it back to the top of queryFavoritePoems.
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
	
	/**
	 * Clears only the flag; FavoriteDate keeps its old value.
	 */
	final public void unmarkPoemFavorite(long poemid){
		ContentValues values = new ContentValues();
        values.put("favorite", false);
		openDatabase(false);
        database.update("Poems", values, "PoemId = " + poemid,null);
        closeDatabase();
	}	

	/**
	 * The row stays in the table but drops out of getPoemCount and every poem query that checks
	 * inactive=0. getMaxPoemId still counts its id, and searchPoems does not check the flag.
	 */
	final public void deactivatePoem(long poemid){
		openDatabase(false);
		ContentValues values = new ContentValues();
        values.put("inactive", true);
        database.update("Poems", values, "PoemId = " + poemid,null);
        closeDatabase();
	}

	/**
	 * Each share overwrites SharedDate, so a poem shared twice appears once in querySharedPoems,
	 * placed by its latest share. No method in this class sets Shared back to 0.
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
