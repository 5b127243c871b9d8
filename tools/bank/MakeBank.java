// Maker of the project's own small SAMPLE question bank: prints the SQL of src/main/res/raw/question.db (run tools/bank/make.sh).
import java.io.PrintStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * The text columns are hidden the way crypto/AesUtil.decrypt("c", ...) reads them: AES-128 with a
 * key from KeyGenerator fed by SHA1PRNG seeded with "c" (the JVM's own SHA1PRNG, as the test host's
 * "Crypto" stand-in provides), Cipher "AES" (ECB, PKCS5), upper-case hex, stored as a blob of the
 * hex's GBK (= ASCII) bytes. Chapter names are GBK blobs in plain text.
 */
public class MakeBank {

    /** Chapters: course|chapter|name. Chapter ids run 1..n per course, in list order. */
    static final String CHAPTERS = """
        1|1|第一章 基础护理（示例）
        1|2|第二章 内科护理（示例）
        1|3|第三章 外科护理（示例）
        2|1|第一章 妇产科护理（示例）
        2|2|第二章 儿科护理（示例）
        3|1|第一章 综合练习一（示例）
        3|2|第二章 综合练习二（示例）
        """;

    /** Questions: course|chapter|questiontype|questionclass(star)|answer|question|option1..option5|explain. */
    static final String QUESTIONS = """
        1|1|1|1|1|示例题：成人安静时正常脉搏为每分钟多少次？|60～100次|40～60次|100～120次|120～140次|140～160次|示例解析：成人安静时脉搏一般为60～100次/分。
        1|1|2|2|2|示例题：患者张某，测口温前刚喝过热水，护士应如何处理？|立即测量|30分钟后再测|改测肛温|改测腋温|不必测量|示例解析：进食或饮热水后应间隔30分钟再测口温。
        1|1|3|3|3|示例题：鼻饲时每次灌入量不宜超过|100ml|150ml|200ml|300ml|400ml|示例解析：每次鼻饲量一般不超过200ml。
        1|1|4|4|4|示例题：无菌包打开后未用完且未污染，有效期为|2小时|4小时|12小时|24小时|7天|示例解析：打开后的无菌包有效期为24小时。
        1|1|1|2|5|示例题：下列哪项不属于生命体征？|体温|脉搏|呼吸|血压|体重|示例解析：生命体征包括体温、脉搏、呼吸和血压。
        1|2|2|3|3|示例题：患者李某患糖尿病，护士指导饮食时应强调|高糖饮食|随意进食|控制总热量、定时定量|只吃水果|不吃主食|示例解析：糖尿病饮食应控制总热量，定时定量。
        1|2|3|4|5|示例题：高血压患者每日食盐摄入量宜少于|15g|12g|10g|8g|6g|示例解析：高血压患者每日食盐宜少于6g。
        1|2|4|1|1|示例题：慢性阻塞性肺疾病患者宜采用的氧疗方式是|低流量持续吸氧|高流量间断吸氧|高浓度吸氧|不需吸氧|纯氧吸入|示例解析：慢阻肺患者宜低流量、低浓度持续吸氧。
        1|2|1|2|2|示例题：心绞痛发作时首选的处理是|继续活动|停止活动并舌下含服硝酸甘油|大量饮水|热敷胸部|立即进食|示例解析：发作时应立即休息并舌下含服硝酸甘油。
        1|2|2|1|4|示例题：患者王某患消化性溃疡，护士指导其应避免|少量多餐|规律进食|细嚼慢咽|饮用浓茶和咖啡|保持心情舒畅|示例解析：浓茶、咖啡刺激胃酸分泌，应避免。
        1|3|3|2|5|示例题：成人择期手术前一般禁食多长时间？|1小时|2小时|3小时|4小时|8～12小时|示例解析：择期手术前一般禁食8～12小时。
        1|3|4|1|4|示例题：术后取半卧位的目的不包括|利于呼吸|利于引流|减轻切口张力|增加头部血流|使炎症局限|示例解析：半卧位不是为了增加头部血流。
        1|3|1|4|2|示例题：外科洗手后双手应保持的姿势是|手指朝下|手指朝上、高于肘部|双手下垂|双手平放|双手交叉于背后|示例解析：洗手后双手应保持在胸前，手指朝上，高于肘部。
        1|3|2|3|1|示例题：患者赵某烧伤后第一个24小时内，护理重点是|补液抗休克|植皮|功能锻炼|高蛋白饮食|心理护理|示例解析：早期护理重点是补液，防治休克。
        1|3|3|4|3|示例题：胸腔闭式引流瓶应放置在|高于胸腔处|与胸腔平齐处|低于胸腔60～100cm处|床上|任意位置|示例解析：引流瓶应低于胸腔60～100cm，防止逆流。
        2|1|1|4|1|示例题：足月妊娠的时间范围是|37～42周|28～32周|32～36周|42～44周|20～28周|示例解析：妊娠满37周至不满42周为足月。
        2|1|2|3|2|示例题：产妇陈某产后第2天，会阴擦洗宜选用|乙醇|0.05%聚维酮碘溶液|热水|肥皂水|碘酊|示例解析：会阴擦洗常用0.05%聚维酮碘溶液。
        2|1|3|2|3|示例题：新生儿开始母乳喂养的时间宜为|出生24小时后|出生12小时后|出生后半小时内|出生3天后|出生1周后|示例解析：提倡早接触、早吸吮，产后半小时内开奶。
        2|1|4|1|4|示例题：产褥期一般为|2周|4周|5周|6周|8周|示例解析：产褥期一般为6周。
        2|2|1|1|5|示例题：小儿前囟闭合的时间一般为|出生时|3个月|6个月|1岁以前|1～1.5岁|示例解析：前囟一般在1～1.5岁闭合。
        2|2|2|2|4|示例题：患儿刘某8个月，腹泻伴轻度脱水，首选的补液方式是|静脉补液|禁食禁水|肌内注射|口服补液盐|鼻饲高渗液|示例解析：轻度脱水首选口服补液盐。
        2|2|3|3|3|示例题：婴儿期是指|出生至28天|出生至3个月|出生至1周岁|1～3岁|3～6岁|示例解析：出生至满1周岁为婴儿期。
        2|2|4|4|2|示例题：小儿头围与胸围大致相等的年龄约为|出生时|1岁|2岁|3岁|5岁|示例解析：约1岁时头围与胸围大致相等。
        3|1|1|2|1|示例题：为昏迷患者做口腔护理时，禁忌|漱口|擦拭牙齿|观察口腔黏膜|使用开口器|取下义齿|示例解析：昏迷患者禁忌漱口，以防误吸。
        3|1|2|1|3|示例题：患者周某长期卧床，预防压疮最重要的措施是|多饮水|高热量饮食|定时翻身|多晒太阳|绝对卧床不动|示例解析：定时翻身是预防压疮的关键。
        3|1|3|4|5|示例题：静脉输液时，茂菲滴管内液面宜保持在|满管|1/4以下|1/3以下|全部排空|1/2～2/3|示例解析：滴管内液面保持在1/2～2/3。
        3|1|4|3|2|示例题：肌内注射最常用的部位是|三角肌|臀大肌|股外侧肌|臀中肌|前臂|示例解析：臀大肌是最常用的肌内注射部位。
        3|2|1|3|4|示例题：吸痰时每次吸引时间不宜超过|60秒|45秒|30秒|15秒|5秒|示例解析：每次吸痰时间不超过15秒。
        3|2|2|4|5|示例题：患者吴某需留取24小时尿标本，防止尿液变质应|冷冻保存|加热|加入清水|敞口放置|加入防腐剂|示例解析：24小时尿标本需加防腐剂。
        3|2|3|1|1|示例题：成人使用热水袋时，水温一般为|60～70℃|30～40℃|80～90℃|90～100℃|40～50℃|示例解析：成人热水袋水温一般为60～70℃。
        3|2|4|2|3|示例题：洗胃时每次灌入的液体量宜为|100ml|200ml|300～500ml|800ml|1000ml|示例解析：每次灌入量以300～500ml为宜。
        """;

    /** The label shown in brackets (item1) for each questiontype. */
    static final String[] TYPE_LABELS = {"", "A1型题", "A2型题", "A3型题", "A4型题"};

    static final Charset GBK = Charset.forName("GBK");
    /**
     * Set once in main before any call to hidden, which needs it initialised.
     */
    static Cipher cipher;

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        // Upper-case two-digit hex; Formatter treats a negative byte as unsigned, so -1 becomes FF
        // and 10 becomes 0A.
        for (byte b : bytes) sb.append(String.format("%02X", b));
        return sb.toString();
    }

    /** A blob literal of the GBK bytes of s. */
    static String blob(String s) {
        // For example "A" gives X'41'; Chinese characters take two GBK bytes each.
        return "X'" + hex(s.getBytes(GBK)) + "'";
    }

    /** A blob literal of the GBK bytes of the hex of the AES encryption of s's UTF-8 bytes. */
    static String hidden(String s) throws Exception {
        // AES pads the UTF-8 bytes to whole 16-byte blocks, so 10 bytes encrypt to 16, become 32
        // hex characters, and are stored as 32 ASCII bytes written as 64 hex digits in the
        // literal.
        return blob(hex(cipher.doFinal(s.getBytes(StandardCharsets.UTF_8))));
    }

    public static void main(String[] args) throws Exception {
        KeyGenerator keygen = KeyGenerator.getInstance("AES");
        // The SUN SHA1PRNG seeded before its first output gives a sequence fixed by the seed
        // alone, so every run makes the same key.
        SecureRandom sr = SecureRandom.getInstance("SHA1PRNG", "SUN");
        sr.setSeed("c".getBytes());
        keygen.init(128, sr);
        SecretKey key = keygen.generateKey();
        cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, key);

        // All Chinese text leaves only as hex blob literals, so US-ASCII output is enough for the
        // file or standard output.
        PrintStream out = args.length > 0 ? new PrintStream(args[0], "US-ASCII") : System.out;
        out.println("PRAGMA page_size=1024;");
        out.println("PRAGMA user_version=1;");
        out.println("BEGIN;");
        // Android's database layer keeps its locale in this table.
        out.println("CREATE TABLE android_metadata (locale TEXT);");
        out.println("INSERT INTO android_metadata VALUES('en_US');");
        // Column order must match the VALUES lists built below; explain is quoted because EXPLAIN
        // is an SQL keyword.
        out.println("CREATE TABLE question (id INTEGER PRIMARY KEY, course INTEGER, chapter INTEGER,"
                + " questionid INTEGER, question BLOB, option1 BLOB, option2 BLOB, option3 BLOB,"
                + " option4 BLOB, option5 BLOB, answer TEXT, \"explain\" BLOB, questiontype INTEGER,"
                + " questionclass INTEGER, isexampaper INTEGER, item1 BLOB, item2 TEXT, item3 TEXT);");
        out.println("CREATE TABLE chapter (id INTEGER PRIMARY KEY, courseid INTEGER, chapterid INTEGER,"
                + " chaptername BLOB, ispassed INTEGER, item1 TEXT, item2 TEXT, chapternumber INTEGER);");
        // The record tables start empty and are keyed by questionid, chapterid and courseid, as
        // the app's record queries use them.
        out.println("CREATE TABLE collectrecord (questionid INTEGER, chapterid INTEGER, courseid INTEGER);");
        out.println("CREATE TABLE wrongrecord (questionid INTEGER, chapterid INTEGER, courseid INTEGER);");

        // Questions counted per course and chapter, used both to number questions and as each
        // chapter's chapternumber.
        Map<String, Integer> counts = new LinkedHashMap<>();
        int id = 0;
        // strip drops the text block's final newline, so no empty line is split.
        for (String line : QUESTIONS.strip().split("\n")) {
            // Fields: 0 course, 1 chapter, 2 type, 3 star, 4 answer, 5 question, 6 to 10 options,
            // 11 explain; the pipe is escaped because split takes a regex.
            String[] f = line.strip().split("\\|");
            int course = Integer.parseInt(f[0]), chapter = Integer.parseInt(f[1]);
            int type = Integer.parseInt(f[2]), star = Integer.parseInt(f[3]);
            // merge returns the updated count, so the first question of a chapter gets 1.
            int n = counts.merge(course + "|" + chapter, 1, Integer::sum);
            id++;
            // questionid is unique across the bank: course, chapter, then the number in the chapter.
            int questionid = course * 1000 + chapter * 100 + n;
            // Answer stays plain text, isexampaper is 0 and item1 holds the hidden type label; id
            // runs over all rows.
            out.println("INSERT INTO question VALUES(" + id + "," + course + "," + chapter + ","
                    + questionid + "," + hidden(f[5]) + "," + hidden(f[6]) + "," + hidden(f[7]) + ","
                    + hidden(f[8]) + "," + hidden(f[9]) + "," + hidden(f[10]) + ",'" + f[4] + "',"
                    + hidden(f[11]) + "," + type + "," + star + ",0," + hidden(TYPE_LABELS[type])
                    + ",'','');");
        }
        int cid = 0;
        // Chapters run after questions so counts is complete; a chapter with no questions gets 0.
        for (String line : CHAPTERS.strip().split("\n")) {
            String[] f = line.strip().split("\\|");
            cid++;
            // With the sample data course 1 chapters get 5 each and the other chapters 4, 31
            // questions in all.
            out.println("INSERT INTO chapter VALUES(" + cid + "," + f[0] + "," + f[1] + "," + blob(f[2])
                    + ",0,'',''," + counts.getOrDefault(f[0] + "|" + f[1], 0) + ");");
        }
        // Ends the transaction begun above; close also flushes the file.
        out.println("COMMIT;");
        out.close();
    }
}
