package best.poems.free.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import best.poems.free.model.Author;

/**
 * Helper class for managing the app's SQLite database.
 */
public final class CategoryDbHelper extends SQLiteOpenHelper {

    /**
     * Insert the pictures data into the QuotePictures table.
     * 
     * @param database The database to insert into.
     */
    private static void insertPictures(SQLiteDatabase database) {
        // Seed rows for QuotePictures, 179 entries. The first argument runs from 1 to 179 with no
        // gaps or repeats. The third argument is 37 for the first 19 entries. After that it cycles
        // from 1 to 36 four times, which makes 144 entries. The last 16 entries take 1 to 9 and
        // then 11 to 17. That gives 19 + 144 + 16 = 179. Appending an entry means giving it a
        // first argument not already in the table.
        Author[] pictures = new Author[] {
            new Author(1L, "https://lh3.googleusercontent.com/-UJuT52ybaTI/UUrrNszUo-I/AAAAAAAACNk/2B6DqJgDMIA/s480/1.jpg", 37L),
            new Author(2L, "https://lh5.googleusercontent.com/-jwNBMCib3pc/UUrrOUdFexI/AAAAAAAACN0/yXSGXRQJ0Ug/s480/1.jpg", 37L),
            new Author(3L, "https://lh5.googleusercontent.com/-VIivNq6T-Ek/UUrrPf8LGeI/AAAAAAAACNw/B18_1FIyez4/s480/6.jpg", 37L),
            new Author(4L, "https://lh3.googleusercontent.com/-dEdUIZVK7ik/UUrrQ7id-3I/AAAAAAAACN8/OjSMnvJ0Tk0/s480/2.jpg", 37L),
            new Author(5L, "https://lh6.googleusercontent.com/-l1wNq7C5XZ8/UUrrU4xItkI/AAAAAAAACOE/rOfXGtqt_Eg/s480/3.jpg", 37L),
            new Author(6L, "https://lh6.googleusercontent.com/-TpWXtmF7jM8/UUrrWlqp4VI/AAAAAAAACOM/mytzIBuFy0k/s480/2.jpg", 37L),
            new Author(7L, "https://lh6.googleusercontent.com/-MA7cRmiimk8/UUrrYZa8-TI/AAAAAAAACOU/jw7ouaEzx_M/s480/7.jpg", 37L),
            new Author(8L, "https://lh6.googleusercontent.com/-f4TNf7EHre8/UUrrZS36T_I/AAAAAAAACOc/atBYDYi0Rmc/s480/4.jpg", 37L),
            new Author(9L, "https://lh5.googleusercontent.com/-OapOQAOXqfQ/UUrraDQCreI/AAAAAAAACOk/R2tm2ZPeznM/s480/5.jpg", 37L),
            new Author(10L, "https://lh6.googleusercontent.com/-syTpIy6Nbac/UUrrb7oUxXI/AAAAAAAACOs/oFYW-0ZS3J4/s480/3.jpg", 37L),
            new Author(11L, "https://lh6.googleusercontent.com/-n7F2eeOL4po/UUrrdCbvh8I/AAAAAAAACO0/sIj59VDeefY/s480/8.jpg", 37L),
            new Author(12L, "https://lh5.googleusercontent.com/-CFyB1Bxii74/UUrrfQ5tM8I/AAAAAAAACO8/-xjFLpk4YTU/s480/6.jpg", 37L),
            new Author(13L, "https://lh3.googleusercontent.com/-B_KV7mn7Jj4/UUrrhBh6yJI/AAAAAAAACPE/X7oGjsQoL3w/s480/4.jpg", 37L),
            new Author(14L, "https://lh5.googleusercontent.com/-BSfsIE42hJU/UUrriD0Aa9I/AAAAAAAACPM/M1U1lqSNqlk/s480/9.jpg", 37L),
            new Author(15L, "https://lh6.googleusercontent.com/-GfjMq2cpOnI/UUrrj03iyxI/AAAAAAAACPU/NUWKDti_CyM/s480/7.jpg", 37L),
            new Author(16L, "https://lh5.googleusercontent.com/--nmzjst1vQk/UUrrlHWIb8I/AAAAAAAACPc/hmYyZzOns8U/s480/8.jpg", 37L),
            new Author(17L, "https://lh5.googleusercontent.com/-uRfcX3hxSq4/UUrrloxYwRI/AAAAAAAACPk/PE1dFmE-quA/s480/9.jpg", 37L),
            new Author(18L, "https://lh4.googleusercontent.com/-Euxt0pELSHQ/UUrrm6CKREI/AAAAAAAACPs/FAYjZARbT-Q/s480/10.jpg", 37L),
            new Author(19L, "https://lh5.googleusercontent.com/-KoT0SHg8W8Y/UUrrokMMOXI/AAAAAAAACP0/PibUyh9lvkU/s480/5.jpg", 37L),
            new Author(20L, "https://lh6.googleusercontent.com/-0ljrZvSLgiU/UUg_zDfh_FI/AAAAAAAAB2A/naD5hbtiMcY/s480/1.jpg", 1L),
            new Author(21L, "https://lh3.googleusercontent.com/-nLzTWcAuEKA/UUg_1s8MQuI/AAAAAAAAB2I/Kr0wSGQndac/s480/1.jpg", 2L),
            new Author(22L, "https://lh6.googleusercontent.com/-2997sVFwlTc/UUg_2-SiFKI/AAAAAAAAB2Q/z_nHMvhp8fs/s480/1.jpg", 3L),
            new Author(23L, "https://lh5.googleusercontent.com/-xQ-NDq9j2oU/UUg_4ZPdEjI/AAAAAAAAB2Y/o4BZRS3EYmk/s480/1.jpg", 4L),
            new Author(24L, "https://lh3.googleusercontent.com/-uMXkyyuPI14/UUg_51PryrI/AAAAAAAAB2g/QBoPnqHg2Ww/s480/1.jpg", 5L),
            new Author(25L, "https://lh3.googleusercontent.com/-_K7VvN2ntCI/UUg_7ioeBwI/AAAAAAAAB2o/Tn4gn-itEqY/s480/1.jpg", 6L),
            new Author(26L, "https://lh4.googleusercontent.com/-W0jPj0ASpsQ/UUg_9Q3shfI/AAAAAAAAB2w/HQgZ9S_CUCA/s480/1.jpg", 7L),
            new Author(27L, "https://lh3.googleusercontent.com/-cUsK4OwBqSw/UUg__NFALeI/AAAAAAAAB24/o07mepWA6TU/s480/1.jpg", 8L),
            new Author(28L, "https://lh4.googleusercontent.com/-R87fWKL9kjw/UUhAAa5UcPI/AAAAAAAAB3A/qprFAIq50uQ/s480/1.jpg", 9L),
            new Author(29L, "https://lh5.googleusercontent.com/-KnbL-eY1jz8/UUhAD5P1yWI/AAAAAAAAB3Q/JKS2geExySE/s480/1.jpg", 10L),
            new Author(30L, "https://lh3.googleusercontent.com/-LCORsByMH_Y/UUhAFXOjEfI/AAAAAAAAB3Y/v3tyPEwRNhM/s480/1.jpg", 11L),
            new Author(31L, "https://lh6.googleusercontent.com/-qFjJSOn36uI/UUhAHJQx5uI/AAAAAAAAB3g/F_-E50JnOQ0/s480/1.jpg", 12L),
            new Author(32L, "https://lh3.googleusercontent.com/-zw2h-b8Xd3g/UUhAKCPkU1I/AAAAAAAAB3o/MIAH0f2lNEc/s480/1.jpg", 13L),
            new Author(33L, "https://lh3.googleusercontent.com/-R1iZpnx10IA/UUhAMXVnABI/AAAAAAAAB3w/PgQvKzo_pwM/s480/1.jpg", 14L),
            new Author(34L, "https://lh3.googleusercontent.com/-wcSr46qrczw/UUhAN9cn4wI/AAAAAAAAB34/oHMso3p4E6M/s480/1.jpg", 15L),
            new Author(35L, "https://lh5.googleusercontent.com/-Dm7KoSk1Iis/UUmt-LYpcqI/AAAAAAAAB50/bJpxGwo_wD8/s480/1.jpg", 16L),
            new Author(36L, "https://lh6.googleusercontent.com/-_QJ_sYPVwgM/UUmtuw-pOYI/AAAAAAAAB40/O7cVj-rrs0Y/s480/1.jpg", 17L),
            new Author(37L, "https://lh4.googleusercontent.com/-2OhRLRdorAM/UUmtv2Gz_EI/AAAAAAAAB48/dZP04PYRr0g/s480/1.jpg", 18L),
            new Author(38L, "https://lh6.googleusercontent.com/-aObiB4rITMA/UUmtyoHsNyI/AAAAAAAAB5M/6IGpBTfxgxg/s480/1.jpg", 19L),
            new Author(39L, "https://lh5.googleusercontent.com/-XnXkqzEE-Gg/UUmtzUNYfvI/AAAAAAAAB5E/pwlbmVFQs4I/s480/1.jpg", 20L),
            new Author(40L, "https://lh6.googleusercontent.com/-s0FqRbYRo7s/UUmt06CJ-pI/AAAAAAAAB5U/om3kl7H2ufg/s480/1.jpg", 21L),
            new Author(41L, "https://lh5.googleusercontent.com/-1zT4M3ZydLc/UUmt4M8ptHI/AAAAAAAAB5c/9BWbZg3T5xQ/s480/1.jpg", 22L),
            new Author(42L, "https://lh4.googleusercontent.com/-BxvCJtQ6KPI/UUmt6pGO7HI/AAAAAAAAB5k/nf-Hgsk4_Uw/s480/1.jpg", 23L),
            new Author(43L, "https://lh6.googleusercontent.com/-PgyhKFeb48Q/UUmt7Qr5GHI/AAAAAAAAB5s/x2nRy9U1S9M/s480/1.jpg", 24L),
            new Author(44L, "https://lh5.googleusercontent.com/-Z7C8rQ1AlSo/UUrU3tPaBPI/AAAAAAAAB6U/3K0i_yU-C5E/s480/1.jpg", 25L),
            new Author(45L, "https://lh6.googleusercontent.com/-ScB78asoD4s/UUrU5WbsrCI/AAAAAAAAB6c/0LG-WIhuIMs/s480/1.jpg", 26L),
            new Author(46L, "https://lh4.googleusercontent.com/-iUDzw7Iy46M/UUrU6wbgoPI/AAAAAAAAB6k/Juw_MTAB5XI/s480/1.jpg", 27L),
            new Author(47L, "https://lh5.googleusercontent.com/-_fj5SqMSru0/UUrU8qjiCpI/AAAAAAAAB6s/JoT2Uuk47cg/s480/1.jpg", 28L),
            new Author(48L, "https://lh3.googleusercontent.com/-MzmDFnGCObc/UUrU9zRVkII/AAAAAAAAB60/4Nm4W1dzEX4/s480/1.jpg", 29L),
            new Author(49L, "https://lh6.googleusercontent.com/-Fa4GXX9zO_s/UUrU_m7VK0I/AAAAAAAAB68/WL4Dv5dVuCI/s480/1.jpg", 30L),
            new Author(50L, "https://lh5.googleusercontent.com/-qql713BxxDw/UUrVA0XZIlI/AAAAAAAAB7E/EQHL0xfEBN8/s480/1.jpg", 31L),
            new Author(51L, "https://lh6.googleusercontent.com/-Gs7l7m2x3oQ/UUrVB56UBuI/AAAAAAAAB7M/SW08emV5vmA/s480/1.jpg", 32L),
            new Author(52L, "https://lh6.googleusercontent.com/-2W7Fytc2drA/UUrVDmenrwI/AAAAAAAAB7U/dmeLddjxv6M/s480/1.jpg", 33L),
            new Author(53L, "https://lh4.googleusercontent.com/-edC0GFEfuPk/UUrW-vFBkKI/AAAAAAAAB_k/qExxQfziKG4/s480/2.jpg", 34L),
            new Author(54L, "https://lh4.googleusercontent.com/-ntVGKof5-4s/UUrXAaYUzdI/AAAAAAAAB_s/-eie4GACVOI/s480/2.jpg", 35L),
            new Author(55L, "https://lh5.googleusercontent.com/-wCcxEUGBWC4/UUrXBXnl_MI/AAAAAAAAB_0/9LzCyQzQzfY/s480/2.jpg", 36L),
            new Author(56L, "https://lh5.googleusercontent.com/-Oe45FTisiCw/UUrVtS_VWnI/AAAAAAAAB7c/vo5-WByKhms/s480/2.jpg", 1L),
            new Author(57L, "https://lh3.googleusercontent.com/-F_MleIXPQ70/UUrVybvnIuI/AAAAAAAAB7s/AgqHrwXpRyc/s480/2.jpg", 2L),
            new Author(58L, "https://lh4.googleusercontent.com/-E9vY5qn3Rnc/UUrV1XowZBI/AAAAAAAAB8A/rjnne-sRRjw/s480/2.jpg", 3L),
            new Author(59L, "https://lh3.googleusercontent.com/-5duchsCGnoM/UUrV1X5v-pI/AAAAAAAAB74/BHBwUPqx8ac/s480/2.jpg", 4L),
            new Author(60L, "https://lh5.googleusercontent.com/-IrGIU7lRb-o/UUrV19w9E3I/AAAAAAAAB8E/HzjzgLNnvRU/s480/2.jpg", 5L),
            new Author(61L, "https://lh5.googleusercontent.com/-b5iGnjyJHhI/UUrV4I6C2cI/AAAAAAAAB8M/LLRHKTZc0Uk/s480/2.jpg", 6L),
            new Author(62L, "https://lh6.googleusercontent.com/-KtH8xGjH0TY/UUrV4zG2WfI/AAAAAAAAB8U/LvBYiZO5qVM/s480/2.jpg", 7L),
            new Author(63L, "https://lh3.googleusercontent.com/-nosLuQBcvL0/UUrV9Hw-sgI/AAAAAAAAB8c/AuI_1VnakAY/s480/2.jpg", 8L),
            new Author(64L, "https://lh6.googleusercontent.com/-2HqgVK1eevI/UUrV-_XIU-I/AAAAAAAAB8k/GHvS62olOr8/s480/2.jpg", 9L),
            new Author(65L, "https://lh5.googleusercontent.com/-81FE7xwIWYk/UUrV_nVaM6I/AAAAAAAAB8s/Cy5KNpa4tTY/s480/2.jpg", 10L),
            new Author(66L, "https://lh6.googleusercontent.com/-hC7gK90tJRY/UUrWApZ_xiI/AAAAAAAAB80/7E_DE8-MBQc/s480/2.jpg", 11L),
            new Author(67L, "https://lh4.googleusercontent.com/-LRPvym785o8/UUrWCYl-omI/AAAAAAAAB88/5gEOgrkK6Io/s480/2.jpg", 12L),
            new Author(68L, "https://lh4.googleusercontent.com/-dU2j8NuEwdQ/UUrWDoiXZwI/AAAAAAAAB9E/OdJrQ90t0k8/s480/2.jpg", 13L),
            new Author(69L, "https://lh3.googleusercontent.com/-gPfbxZzYmBM/UUrWFdDD0mI/AAAAAAAAB9M/PxMQ6MTKF0s/s480/2.jpg", 14L),
            new Author(70L, "https://lh3.googleusercontent.com/-PMb6JHR5VB4/UUrWHz4VwrI/AAAAAAAAB9U/l1de8ZDEAXo/s480/2.jpg", 15L),
            new Author(71L, "https://lh6.googleusercontent.com/-oNxboYJs4O0/UUrVvyp-yaI/AAAAAAAAB7k/wP_mFfnqQKg/s480/2.jpg", 16L),
            new Author(72L, "https://lh5.googleusercontent.com/-ReK_R9aYN6A/UUrWJ0E3Y7I/AAAAAAAAB9c/QGv5VANn79g/s480/2.jpg", 17L),
            new Author(73L, "https://lh6.googleusercontent.com/-Tr-W_zeKM_s/UUrWLCnVobI/AAAAAAAAB9k/oU9oynOcwbk/s480/2.jpg", 18L),
            new Author(74L, "https://lh5.googleusercontent.com/-GvgYVSaPdOs/UUrWMgLe9ZI/AAAAAAAAB9s/QlGj6Eg1u3w/s480/2.jpg", 19L),
            new Author(75L, "https://lh6.googleusercontent.com/-dHhyoSabS7I/UUrWNpwx15I/AAAAAAAAB90/hGS0vvaPoVU/s480/2.jpg", 20L),
            new Author(76L, "https://lh4.googleusercontent.com/-5QiUgRRb8nc/UUrWPKhxhjI/AAAAAAAAB98/KXjJjmqYIzk/s480/2.jpg", 21L),
            new Author(77L, "https://lh4.googleusercontent.com/-JJGTlJH2usM/UUrWQniJyYI/AAAAAAAAB-E/UcKaKmO79aE/s480/2.jpg", 22L),
            new Author(78L, "https://lh6.googleusercontent.com/-wSDHXl-Ut0k/UUrWSRMYUmI/AAAAAAAAB-M/nJx8lG7gH9E/s480/2.jpg", 23L),
            new Author(79L, "https://lh6.googleusercontent.com/-YemM83WJPBU/UUrWUzPwqVI/AAAAAAAAB-U/UHJ1rGlTacc/s480/2.jpg", 24L),
            new Author(80L, "https://lh4.googleusercontent.com/-3Do7NaZxY70/UUrWYtyHc7I/AAAAAAAAB-c/bvSi4D8hjGA/s480/2.jpg", 25L),
            new Author(81L, "https://lh5.googleusercontent.com/-WLdk-H6TxSE/UUrWbt6wDAI/AAAAAAAAB-k/eHPpkk5izUs/s480/2.jpg", 26L),
            new Author(82L, "https://lh6.googleusercontent.com/-dWsBvAPBYVU/UUrWdPSDJlI/AAAAAAAAB-s/cSfp7nua6bs/s480/2.jpg", 27L),
            new Author(83L, "https://lh3.googleusercontent.com/-f4I5jW6joa8/UUrWe6tFpqI/AAAAAAAAB-0/VbAmd32izmU/s480/2.jpg", 28L),
            new Author(84L, "https://lh6.googleusercontent.com/-lwhiwzwJxj8/UUrWliPLwxI/AAAAAAAAB-8/n3IO9-v7F-k/s480/2.jpg", 29L),
            new Author(85L, "https://lh3.googleusercontent.com/-8bLTjowEwII/UUrWnEY-8xI/AAAAAAAAB_E/NrjI07_PuoY/s480/2.jpg", 30L),
            new Author(86L, "https://lh3.googleusercontent.com/-ftx1ZyVfow4/UUrWoysXvMI/AAAAAAAAB_M/gnlk3lzG0hE/s480/2.jpg", 31L),
            new Author(87L, "https://lh6.googleusercontent.com/-BsztDJDcJaQ/UUrWpm51L3I/AAAAAAAAB_U/-WXVu5U_spA/s480/2.jpg", 32L),
            new Author(88L, "https://lh3.googleusercontent.com/-QvFhmY2gXoY/UUrW8Aw8vWI/AAAAAAAAB_c/6K5rxXJNCz0/s480/2.jpg", 33L),
            new Author(89L, "https://lh3.googleusercontent.com/-8YaaBRxJxqo/UUrYb39BixI/AAAAAAAACEE/ZHfKNWOtrtc/s480/3.jpg", 34L),
            new Author(90L, "https://lh5.googleusercontent.com/-A_ajmb8-1mQ/UUrYcxApEII/AAAAAAAACEM/ZFb2BO9aCxU/s480/3.jpg", 35L),
            new Author(91L, "https://lh5.googleusercontent.com/-rPKiOjoXvXw/UUrYe4D1qXI/AAAAAAAACEU/iXxJVPJpHD8/s480/3.jpg", 36L),
            new Author(92L, "https://lh3.googleusercontent.com/-uQK6rgfra5k/UUrXHdDR6II/AAAAAAAAB_8/4n1cgJw1g20/s480/3.jpg", 1L),
            new Author(93L, "https://lh5.googleusercontent.com/-tTfXiTzAzew/UUrXKrXAibI/AAAAAAAACAM/uLhvVOgwW8k/s480/3.jpg", 2L),
            new Author(94L, "https://lh4.googleusercontent.com/-xAHi-bgO19M/UUrXMOFFiFI/AAAAAAAACAU/C2nb2cT1AOs/s480/3.jpg", 3L),
            new Author(95L, "https://lh4.googleusercontent.com/-UB1btDj4YFo/UUrXNMUDiXI/AAAAAAAACAc/qiiMcujwjUA/s480/3.jpg", 4L),
            new Author(96L, "https://lh3.googleusercontent.com/-igX-QbIdqPA/UUrXPBO0-mI/AAAAAAAACAk/O5-ZCYi06q0/s480/3.jpg", 5L),
            new Author(97L, "https://lh6.googleusercontent.com/-FntPHatD9A4/UUrXQnCtf0I/AAAAAAAACAs/rgBhlDJ3Q8g/s480/3.jpg", 6L),
            new Author(98L, "https://lh3.googleusercontent.com/-iwmc-GgNH-4/UUrXT0gtVzI/AAAAAAAACA0/prDWbpk34Ck/s480/3.jpg", 7L),
            new Author(99L, "https://lh6.googleusercontent.com/-pYMGF5yAVfM/UUrXWtNPs-I/AAAAAAAACA8/rkt1pNYn18A/s480/3.jpg", 8L),
            new Author(100L, "https://lh5.googleusercontent.com/-vdIZNaEI9sI/UUrXaLCYyEI/AAAAAAAACBI/dRykRBraATw/s480/3.jpg", 9L),
            new Author(101L, "https://lh4.googleusercontent.com/-tKfvrHhUGAs/UUrY_TCoiiI/AAAAAAAACFs/lNAg5JNPbJY/s480/4.jpg", 10L),
            new Author(102L, "https://lh3.googleusercontent.com/-_AoJegcXC2Y/UUrXbG1AgWI/AAAAAAAACBQ/y0d5oLFZL9M/s480/3.jpg", 11L),
            new Author(103L, "https://lh6.googleusercontent.com/-77ELuKpoHJQ/UUrXfBy_LEI/AAAAAAAACBo/1XwIVjbX8Q0/s480/3.jpg", 12L),
            new Author(104L, "https://lh4.googleusercontent.com/-FKT6t7UPz6g/UUrXfDJPXXI/AAAAAAAACBk/GM8Qd2Z8eTU/s480/3.jpg", 13L),
            new Author(105L, "https://lh5.googleusercontent.com/-Dx91SmIJ2AU/UUrXfSwvx6I/AAAAAAAACBs/wPguKH5RTZc/s480/3.jpg", 14L),
            new Author(106L, "https://lh3.googleusercontent.com/-MSEFTQeONF4/UUrXigY4o2I/AAAAAAAACB0/ZacMsVQG18E/s480/3.jpg", 15L),
            new Author(107L, "https://lh3.googleusercontent.com/-NenKxtjwsqk/UUrXI4ZVZWI/AAAAAAAACAE/llcIsP3iFUU/s480/3.jpg", 16L),
            new Author(108L, "https://lh6.googleusercontent.com/-lduIy64NWao/UUrXjfh6cGI/AAAAAAAACB8/PAtpD2iiALo/s480/3.jpg", 17L),
            new Author(109L, "https://lh4.googleusercontent.com/-gfQb5ScEZQc/UUrXkaRI7ZI/AAAAAAAACCE/CRwksse8_co/s480/3.jpg", 18L),
            new Author(110L, "https://lh5.googleusercontent.com/-fSWfEC9YIiE/UUrXoPUIKGI/AAAAAAAACCM/0EtsjbAcC8w/s480/3.jpg", 19L),
            new Author(111L, "https://lh3.googleusercontent.com/-rbEqh9-m95Y/UUrXohbuzjI/AAAAAAAACCc/fGc6YTfQASE/s480/3.jpg", 20L),
            new Author(112L, "https://lh6.googleusercontent.com/-DE0ofh0a-CU/UUrXowPiYtI/AAAAAAAACCU/h0J25xuBfp4/s480/3.jpg", 21L),
            new Author(113L, "https://lh3.googleusercontent.com/-KkfkvQinlDc/UUrXqP3oUAI/AAAAAAAACCk/4lTgjZrSX88/s480/3.jpg", 22L),
            new Author(114L, "https://lh4.googleusercontent.com/-ld6jtWLDGC0/UUrXsqFx6OI/AAAAAAAACCs/r1hrq1bFDvQ/s480/3.jpg", 23L),
            new Author(115L, "https://lh5.googleusercontent.com/-qH7L8PcRPEM/UUrXtnDCJGI/AAAAAAAACC4/vQGnPPCEIhg/s480/3.jpg", 24L),
            new Author(116L, "https://lh5.googleusercontent.com/-0rVWR1GEyFc/UUrXtteUsYI/AAAAAAAACC8/NfhzqJuaGEo/s480/3.jpg", 25L),
            new Author(117L, "https://lh6.googleusercontent.com/-3ZoAqxvmZQ4/UUrXv-_kHeI/AAAAAAAACDE/P-m3N-fv2wg/s480/3.jpg", 26L),
            new Author(118L, "https://lh6.googleusercontent.com/-piaenv1rJvs/UUrXyV9AjwI/AAAAAAAACDY/yZLNYKSDwk0/s480/3.jpg", 27L),
            new Author(119L, "https://lh3.googleusercontent.com/-Ow1nN8r3IxI/UUrXyD1w9lI/AAAAAAAACDQ/WaVwu78t2Xg/s480/3.jpg", 28L),
            new Author(120L, "https://lh6.googleusercontent.com/-_YebBJz_26M/UUrXy8m8q-I/AAAAAAAACDc/xgk7EW2JV9o/s480/3.jpg", 29L),
            new Author(121L, "https://lh3.googleusercontent.com/--vXg1umJRuo/UUrYCx0TtJI/AAAAAAAACDk/GvmbstgwVLo/s480/3.jpg", 30L),
            new Author(122L, "https://lh4.googleusercontent.com/-_EbxxGnNcXA/UUrYFSHUMLI/AAAAAAAACDs/VS-ccgyg1S8/s480/3.jpg", 31L),
            new Author(123L, "https://lh3.googleusercontent.com/-oX_Os8_9lXA/UUrYGJvA2sI/AAAAAAAACD0/PRpf3qd89A4/s480/3.jpg", 32L),
            new Author(124L, "https://lh6.googleusercontent.com/-BdpbF59Mlfo/UUrYaKrZDQI/AAAAAAAACD8/dCRRzD3Cccc/s480/3.jpg", 33L),
            new Author(125L, "https://lh5.googleusercontent.com/-dVmBhT0WtH0/UUraC8NL2cI/AAAAAAAACIk/8wSUUMVJjcc/s480/4.jpg", 34L),
            new Author(126L, "https://lh6.googleusercontent.com/-Rsn6aKX53kE/UUraDrgXcOI/AAAAAAAACIs/m8fUVkRaq6E/s480/4.jpg", 35L),
            new Author(127L, "https://lh4.googleusercontent.com/-CEfSrpOyhqA/UUraFkvJ_fI/AAAAAAAACJA/nZfPpqGDBiY/s480/4.jpg", 36L),
            new Author(128L, "https://lh6.googleusercontent.com/-BPBsAZ1lF74/UUrYshPZBAI/AAAAAAAACEc/oLyhQMZJJO8/s480/4.jpg", 1L),
            new Author(129L, "https://lh4.googleusercontent.com/-NRAAfox-Zx8/UUrYut1XBSI/AAAAAAAACEs/Uaob3mavDCU/s480/4.jpg", 2L),
            new Author(130L, "https://lh6.googleusercontent.com/-J3zl6TrZwF4/UUrYzGvheEI/AAAAAAAACE0/ixcB8SnxEoc/s480/4.jpg", 3L),
            new Author(131L, "https://lh6.googleusercontent.com/-35X-GKYafl4/UUrYz_BYFcI/AAAAAAAACFE/kTdzAV2D1tU/s480/4.jpg", 4L),
            new Author(132L, "https://lh3.googleusercontent.com/-Z7z7-rb5Guk/UUrYzgNQHkI/AAAAAAAACE8/kW5uc7APedk/s480/4.jpg", 5L),
            new Author(133L, "https://lh6.googleusercontent.com/-2BjfY9t4koY/UUrY1hHnKaI/AAAAAAAACFM/QGBVtBtyLeA/s480/4.jpg", 6L),
            new Author(134L, "https://lh6.googleusercontent.com/-nyUSvbEw9o8/UUrY3ZJG2JI/AAAAAAAACFU/euafdRbbLQw/s480/4.jpg", 7L),
            new Author(135L, "https://lh3.googleusercontent.com/-DhTEu6wNNa8/UUrY7G0CoCI/AAAAAAAACFc/zU_QeDDT9bc/s480/4.jpg", 8L),
            new Author(136L, "https://lh6.googleusercontent.com/--cGtijcJ__o/UUrXacrI4aI/AAAAAAAACBU/4L0KRfmcPuM/s480/3.jpg", 9L),
            new Author(137L, "https://lh5.googleusercontent.com/-qAoH9__gPsc/UUraO0i5QnI/AAAAAAAACKU/-4VdUpol7KE/s480/5.jpg", 10L),
            new Author(138L, "https://lh5.googleusercontent.com/-7Eb26R3dsXc/UUrZC2XNKVI/AAAAAAAACF0/eN9LhUIvH_s/s480/4.jpg", 11L),
            new Author(139L, "https://lh6.googleusercontent.com/-WbJWe1ffltQ/UUrZDvSd54I/AAAAAAAACF8/DAdbnDm8Ty4/s480/4.jpg", 12L),
            new Author(140L, "https://lh3.googleusercontent.com/-G53TxRpolaw/UUrZFWIpwaI/AAAAAAAACGE/dkfbkEM3OY0/s480/4.jpg", 13L),
            new Author(141L, "https://lh4.googleusercontent.com/-JcB633-B4XY/UUrZHxbufRI/AAAAAAAACGM/Wg7XZbqpzuM/s480/4.jpg", 14L),
            new Author(142L, "https://lh5.googleusercontent.com/-UcHnCfizF7o/UUrZMrLyJDI/AAAAAAAACGg/gAIOCEv6wII/s480/4.jpg", 15L),
            new Author(143L, "https://lh4.googleusercontent.com/-dkHwBxJB3OA/UUrYuEBzJrI/AAAAAAAACEk/q8eDLqYsqrU/s480/4.jpg", 16L),
            new Author(144L, "https://lh3.googleusercontent.com/-UD61vPFmdtU/UUrZNCWYSuI/AAAAAAAACGk/pMMWff79Bmw/s480/4.jpg", 17L),
            new Author(145L, "https://lh3.googleusercontent.com/-vijYHSv5YGQ/UUrZMf33-MI/AAAAAAAACGY/oyyExe_26KQ/s480/4.jpg", 18L),
            new Author(146L, "https://lh6.googleusercontent.com/-4cljlNMIQEM/UUrZZWuYj1I/AAAAAAAACG4/5eKJ1dlaiYk/s480/4.jpg", 19L),
            new Author(147L, "https://lh6.googleusercontent.com/-57AEPnCHKUg/UUrZZOBn1bI/AAAAAAAACG0/IbSmJys0Q4E/s480/4.jpg", 20L),
            new Author(148L, "https://lh5.googleusercontent.com/-Y87ZV9jVGOo/UUrZZQwdhxI/AAAAAAAACG8/fqMRr3p8roE/s480/4.jpg", 21L),
            new Author(149L, "https://lh3.googleusercontent.com/-wmpjq7rpZh4/UUrZjroinvI/AAAAAAAACHI/_UBl9TZ0qvs/s480/4.jpg", 22L),
            new Author(150L, "https://lh4.googleusercontent.com/-fu3g7Ssc8Tk/UUrZjs75jaI/AAAAAAAACHM/ZbuTjOxCKAI/s480/4.jpg", 23L),
            new Author(151L, "https://lh3.googleusercontent.com/-sJGf5nX2ThU/UUrZl08J3XI/AAAAAAAACHU/4k5F-oNh8Ko/s480/4.jpg", 24L),
            new Author(152L, "https://lh6.googleusercontent.com/-KJj5n_4sPtg/UUrZ6Ri2XEI/AAAAAAAACHc/lzLzOd0V6Nc/s480/4.jpg", 25L),
            new Author(153L, "https://lh4.googleusercontent.com/-eeHV-DWsL1g/UUrZ7R_UjHI/AAAAAAAACHo/eZxgY5lyRYE/s480/4.jpg", 26L),
            new Author(154L, "https://lh4.googleusercontent.com/-ftEylSq7S5U/UUrZ7qKfOvI/AAAAAAAACHw/nEj3v8tARaY/s480/4.jpg", 27L),
            new Author(155L, "https://lh6.googleusercontent.com/-1lAqCNl-9U8/UUrZ8Fyx99I/AAAAAAAACH0/5aOTNIsdTeM/s480/4.jpg", 28L),
            new Author(156L, "https://lh4.googleusercontent.com/-6fqA7XeYLts/UUrZ-l3PQcI/AAAAAAAACH8/yH_U2RBeyNI/s480/4.jpg", 29L),
            new Author(157L, "https://lh4.googleusercontent.com/-dl8EFR-wVQ4/UUrZ-iExGWI/AAAAAAAACIM/9mtSBX6jB0I/s480/4.jpg", 30L),
            new Author(158L, "https://lh4.googleusercontent.com/-hj-9u7-2RN8/UUrZ_Nj_aSI/AAAAAAAACII/4BILRyhyHO4/s480/4.jpg", 31L),
            new Author(159L, "https://lh6.googleusercontent.com/-TCH_A8LFhk8/UUraASJ-9tI/AAAAAAAACIU/3Q0V0OQ5YjQ/s480/4.jpg", 32L),
            new Author(160L, "https://lh4.googleusercontent.com/-cQ57VSZGSuI/UUraCH13t8I/AAAAAAAACIc/lol0o2JoW7I/s480/4.jpg", 33L),
            new Author(161L, "https://lh5.googleusercontent.com/-iy6GSdnhVyE/UUra1POYY3I/AAAAAAAACNE/G4EB1oKGnLc/s480/5.jpg", 34L),
            new Author(162L, "https://lh5.googleusercontent.com/-C5ocNLLU9o8/UUra3MJa-II/AAAAAAAACNM/olrZiDXaFoE/s480/5.jpg", 35L),
            new Author(163L, "https://lh3.googleusercontent.com/-pWyfLeNribs/UUra405VeAI/AAAAAAAACNU/1gq5avO4wOs/s480/5.jpg", 36L),
            new Author(164L, "https://lh3.googleusercontent.com/-LZYbgwzgnMo/UUraFknCaKI/AAAAAAAACI4/kdCUqg6Fg2k/s480/5.jpg", 1L),
            new Author(165L, "https://lh4.googleusercontent.com/-JjSZVFmOuhU/UUraIt5_4HI/AAAAAAAACJc/BwqNT2T-BEE/s480/5.jpg", 2L),
            new Author(166L, "https://lh6.googleusercontent.com/-wq5Q82shoOk/UUraITZS1nI/AAAAAAAACJQ/m7d0xHYXHC0/s480/5.jpg", 3L),
            new Author(167L, "https://lh4.googleusercontent.com/-2IjeP74_nhM/UUraJPyN6iI/AAAAAAAACJY/Vpi3AqNfqtc/s480/5.jpg", 4L),
            new Author(168L, "https://lh5.googleusercontent.com/-uA3DcSyi1mk/UUraK6MRDdI/AAAAAAAACJk/qc5ptQJ6uo0/s480/5.jpg", 5L),
            new Author(169L, "https://lh5.googleusercontent.com/-f3zFNnm-LSs/UUraK-nFerI/AAAAAAAACJs/LNbiHffy7HY/s480/5.jpg", 6L),
            new Author(170L, "https://lh4.googleusercontent.com/-X5gNDM3PxGQ/UUraMOXlPbI/AAAAAAAACJ0/Zp3kJRQX3t8/s480/5.jpg", 7L),
            new Author(171L, "https://lh3.googleusercontent.com/-xTqHwcS81zY/UUraNujGWQI/AAAAAAAACJ8/bvGxx1TBrV4/s480/5.jpg", 8L),
            new Author(172L, "https://lh3.googleusercontent.com/-Lyih9mqZNpY/UUrY9TgPdwI/AAAAAAAACFk/3KpYdJstqqY/s480/4.jpg", 9L),
            new Author(173L, "https://lh3.googleusercontent.com/-qUDRC66FUBM/UUraPr4qQ5I/AAAAAAAACKQ/xDoe6jSqkzU/s480/5.jpg", 11L),
            new Author(174L, "https://lh6.googleusercontent.com/-ASM3j54jexk/UUraRUD26cI/AAAAAAAACKc/jEm8lzUPn9A/s480/5.jpg", 12L),
            new Author(175L, "https://lh5.googleusercontent.com/-lb6V1n3atPU/UUraR9_dCSI/AAAAAAAACKo/bazRWgzyTNE/s480/5.jpg", 13L),
            new Author(176L, "https://lh6.googleusercontent.com/-Nhdp-giNxpw/UUraR0UgJUI/AAAAAAAACKs/9J8Hvs8fLG8/s480/5.jpg", 14L),
            new Author(177L, "https://lh6.googleusercontent.com/-p12VT9aQ3fU/UUraTuIXZJI/AAAAAAAACK0/_h1hf4Q4YWs/s480/5.jpg", 15L),
            new Author(178L, "https://lh4.googleusercontent.com/-rWIWcNyf3Ao/UUraF-1iwMI/AAAAAAAACJE/4avaDgX-NME/s480/5.jpg", 16L),
            new Author(179L, "https://lh6.googleusercontent.com/-EPalP6Bop6A/UUraUblWnpI/AAAAAAAACK8/AzlYwkmpXcQ/s480/5.jpg", 17L),
            };
        // The try wraps the whole loop, not each row. An exception on any row ends the loop, and
        // the rows after it are never attempted. No transaction is opened here, so each row that
        // was already inserted stays stored unless the caller has its own transaction and rolls it
        // back. A null database fails at the first insert call and is swallowed here, so nothing
        // is written and the caller sees no error.
        try
        {
            // Rows are written in array order, one insert per entry. The values come from the
            // objects' getters, not straight from the constructor arguments above, so the stored
            // columns depend on how Author maps its arguments. An empty array would write nothing
            // and return normally.
            for (int index = 0; index < pictures.length; index++) {
                // A new ContentValues is built for every row, so each insert carries exactly these
                // five columns and nothing from the previous entry.
                ContentValues values = new ContentValues(); 
                // PicID is set from each object instead of being left for SQLite to assign.
                // Because of that, reordering the array does not change which id a picture gets.
                // If PicID is a unique or primary key in the schema, inserting a repeated id fails
                // for that row only. The return value below is not checked, so the loop moves on
                // and the duplicate is simply missing.
                values.put("PicID", pictures[index].getPictureId());
                // PCatID takes the object's category id. Nothing here checks that the value
                // matches an existing category row. A value with no matching category is stored
                // as-is unless the schema enforces a foreign key.
                values.put("PCatID", pictures[index].getCategoryId());
                values.put("Link", pictures[index].getLink());
                // Count and Inactive are read from each object even though the constructor above
                // takes only three arguments. Whatever Author holds for them at construction is
                // what gets stored for every seeded row.
                values.put("Count", pictures[index].getCount());
                // If isInactive returns a boolean, SQLite stores it as the integer 1 or 0, because
                // SQLite has no separate boolean type. Queries on this column must compare against
                // 1 or 0, not true or false.
                values.put("Inactive", pictures[index].isInactive());
                // SQLiteDatabase.insert catches SQL errors itself and returns -1 instead of
                // throwing. A wrong column name, a constraint violation or a duplicate key
                // therefore skips only that row and does not reach the catch block. Only
                // exceptions thrown outside that handling, such as from a null object or a null
                // database, stop the loop. The "PicID" argument is the column that would be set to
                // NULL if the values were empty. Every row here always carries five values, so
                // that fallback is never used.
                database.insert("QuotePictures", "PicID", values);
            }
        }
        catch (Exception e)
        {
            // Insert failures are ignored.
        }
    }
}
