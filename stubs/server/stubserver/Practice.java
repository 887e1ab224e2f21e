// Replacement server, question-bank part: the bank files and their version marks, chapters and
// special topics, collected / wrong / difficult questions, the mock exam and exam records.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;
import static stubserver.ReplacementServer.*;

final class Practice {
    static final List<String> GROUPS = Arrays.asList("trolley", "freightTrain", "passengerCar", "motorcycle");
    static final String QUESTION = "QuestionId QuesType QuesTitle questionitems ImagePath imgUrl VideoPath QuestionAnalysis chapterId"
            + " CurriculumId FileType KnowledgeType";

    static void routes(ReplacementServer s) {
        for (JsonObject q : s.t("questions")) {
            List<String> items = q.has("items") ? Arrays.asList(GSON.fromJson(q.get("items"), String[].class)) : Arrays.asList("正确", "错误");
            List<Integer> answer = Arrays.asList(GSON.fromJson(q.get("answer"), Integer[].class));
            List<JsonObject> rows = new ArrayList<>();
            int id = num(q, "QuestionId");
            for (int i = 0; i < items.size(); i++)
                rows.add(obj("id", id * 10 + i, "QuestionId", id, "questionNum", String.valueOf((char) ('A' + i)),
                        "QuestionItem", items.get(i), "IsCorrect", answer.contains(i) ? 1 : 0));
            q.add("questionitems", GSON.toJsonTree(rows));
            q.addProperty("imgUrl", "http://{host}/files/");
        }
        s.on("questionlist/getQuestionsIsChange.do", r -> {
            JsonObject d = new JsonObject();
            for (String g : GROUPS) {
                String one = bankJson(s, g, "1"), four = bankJson(s, g, "4");
                d.addProperty(g + "1", "http://{host}/files/tiku/" + g + "1.txt");
                d.addProperty(g + "4", "http://{host}/files/tiku/" + g + "4.txt");
                d.addProperty(g.equals("passengerCar") ? "passengerCarQuestionsChange" : g + "QuestionsIsChange",
                        "v" + Integer.toHexString((one + four).hashCode()));
                d.addProperty(g + "FileSize", String.format(Locale.ROOT, "%.2f", Math.max(0.01, (one + four).getBytes(UTF_8).length / 1048576.0)));
            }
            return d;
        });
        s.on("questionlist/GetquestionListInfo.do", r -> {
            List<JsonObject> bank = bank(s, r), out = new ArrayList<>();
            for (JsonObject q : page(bank, r)) {
                JsonObject o = question(s, q, s.me(r, "userId"));
                o.addProperty("counts", String.valueOf(bank.size()));
                out.add(o);
            }
            return out;
        });
        for (String[] list : new String[][]{{"getCollectionQuestions", "collects"}, {"getWrongQuestions", "wrongs"}})
            s.on("questionlist/" + list[0] + ".do", r -> {
                JsonObject u = s.who(r, "userId");
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject q : bank(s, r))
                    if (find(s.t(list[1]), "userId", str(u, "userId"), "questionId", str(q, "QuestionId")) != null) out.add(question(s, q, u));
                return out;
            });
        s.on("questionlist/getDifficultQuestions.do", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject q : bank(s, r)) {
                int errors = s.wrongs.stream().filter(w -> str(w, "questionId").equals(str(q, "QuestionId"))).mapToInt(w -> num(w, "errorCount")).sum();
                JsonObject o = question(s, q, s.me(r, "userId"));
                o.addProperty("errorCount", String.valueOf(errors));
                if (errors > 0) out.add(o);
            }
            out.sort(Comparator.comparingInt(o -> -num(o, "errorCount")));
            return out;
        });
        s.on("question/addQuestionCollect.do", r -> {
            String uid = str(s.who(r, "userId"), "userId"), qid = str(question(s, r.s("questionId")), "QuestionId");
            JsonObject row = find(s.collects, "userId", uid, "questionId", qid);
            if (r.s("isCollect").equals("1")) {
                if (row == null) s.collects.add(obj("userId", uid, "questionId", Integer.valueOf(qid)));
                r.msg = "收藏成功";
            } else {
                s.collects.remove(row);
                r.msg = "取消收藏成功";
            }
            return null;
        });
        s.on("question/addQuestionInfo.do", r -> {
            String uid = str(s.who(r, "userId"), "userId"), qid = str(question(s, r.s("questionId")), "QuestionId");
            r.msg = "回答正确";
            if (r.s("isError").equals("1")) {
                JsonObject row = find(s.wrongs, "userId", uid, "questionId", qid);
                if (row == null) s.wrongs.add(obj("userId", uid, "questionId", Integer.valueOf(qid), "errorCount", 1));
                else row.addProperty("errorCount", num(row, "errorCount") + 1);
                r.msg = "已记入错题本";
            }
            return null;
        });
        s.on("questionlist/deleteWrongQuestions.do", r -> {
            JsonObject row = find(s.wrongs, "userId", str(s.who(r, "userId"), "userId"), "questionId", r.s("questionId"));
            if (row == null) throw no("该题不在错题本中");
            s.wrongs.remove(row);
            r.msg = "已移出错题本";
            return null;
        });
        s.on("questionlist/getSimulateInfo.do", r -> pick(exam(s, r), "PageDuration TrainIsPassFration ValidActualTime maxTime"));
        s.on("questionlist/getSimulateQuestions.do", r -> {
            List<JsonObject> bank = bank(s, r), out = new ArrayList<>();
            int n = Math.min(num(exam(s, r), "count"), bank.size());
            for (int i = 0; i < n; i++) {  // the paper is worth 100 points
                JsonObject o = question(s, bank.get(i), r.user);
                o.addProperty("score", 100 / n + (i < 100 % n ? 1 : 0));
                out.add(o);
            }
            return out;
        });
        s.on("question/addExamRecord.do", r -> {
            JsonObject u = s.who(r, "userId");
            long at = time(r.s("examTime"));
            s.examRecords.add(obj("Id", nextId(s.examRecords, "Id"), "UserId", num(u, "userId"), "Subject", r.i("subjectId"),
                    "Score", r.i("score"), "TrainType", r.s("driverType"), "ExamTime", at > 0 ? at : System.currentTimeMillis()));
            r.msg = "考试成绩已提交";
            return null;
        });
        s.on("student/getExamRecordList.do", r -> {
            String uid = str(s.who(r, "userId"), "userId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : s.examRecords) if (str(e, "UserId").equals(uid)) out.add(e);
            out.sort(Comparator.comparingLong(e -> -lng(e, "ExamTime")));
            return page(out, r);
        });
        s.on("questionlist/getSecondConfigInfo.do", r -> {
            List<JsonObject> bank = bank(s, r), out = new ArrayList<>();
            for (JsonObject c : s.t("chapters"))
                if (str(c, "subject").equals(subj(r.s("subjectId"))))
                    out.add(obj("curId", num(c, "curId"), "Curriculum", str(c, "Curriculum"), "number", count(bank, "chapterId", str(c, "curId"))));
            return out;
        });
        s.on("student/getSpecialSecondConfig.do", r -> {
            List<JsonObject> bank = bank(s, r), topics = new ArrayList<>();
            for (JsonObject t : s.t("topics"))
                if (str(t, "subject").equals(subj(r.s("subjectId"))))
                    topics.add(obj("SecondMark", str(t, "SecondMark"), "secondname", str(t, "secondname"), "counts", count(bank, "KnowledgeType", str(t, "SecondMark"))));
            return obj("quesType", topics,
                    "typeQuesCounts", obj("textCount", count(bank, "FileType", "1"), "picCount", count(bank, "FileType", "2"), "animateCount", count(bank, "FileType", "3")),
                    "contentQuesCounts", obj("judgeCount", count(bank, "QuesType", "1"), "singleCount", count(bank, "QuesType", "2"), "multiCount", count(bank, "QuesType", "3")));
        });
    }

    /** The bank file of a car group and subject (1 or 4): a JSON array of ShunXuLianxiBean.DataBean. */
    static String bankJson(ReplacementServer s, String group, String subject) {
        if (!GROUPS.contains(group)) return null;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : bank(s, group, subject)) out.add(question(s, q, null));
        return GSON.toJson(out);
    }

    private static List<JsonObject> bank(ReplacementServer s, String group, String subject) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : s.t("questions")) if (str(q, "car").equals(group) && str(q, "subject").equals(subject)) out.add(q);
        return out;
    }

    /** The questions for the request's car type (driverType, driveType or TrainTypeName) and subjectId. */
    private static List<JsonObject> bank(ReplacementServer s, Req r) {
        String type = r.has("driverType") ? r.s("driverType") : r.has("driveType") ? r.s("driveType") : r.s("TrainTypeName"), group = "trolley";
        for (Map.Entry<String, JsonElement> g : s.seed.getAsJsonObject("carGroups").entrySet())
            if (g.getValue().getAsJsonArray().toString().contains("\"" + type + "\"")) group = g.getKey();
        return bank(s, group, subj(r.s("subjectId")));
    }

    /** A question as the app reads it, with the user's collect mark and error count. */
    private static JsonObject question(ReplacementServer s, JsonObject q, JsonObject u) {
        JsonObject o = pick(q, QUESTION);
        String uid = str(u, "userId"), qid = str(q, "QuestionId");
        o.addProperty("isCollect", find(s.collects, "userId", uid, "questionId", qid) == null ? 0 : 1);
        o.addProperty("errorCount", String.valueOf(num(find(s.wrongs, "userId", uid, "questionId", qid), "errorCount")));
        return o;
    }

    private static JsonObject question(ReplacementServer s, String id) {
        JsonObject q = find(s.t("questions"), "QuestionId", id);
        if (q == null) throw no("试题不存在");
        return q;
    }

    private static JsonObject exam(ReplacementServer s, Req r) {
        if (!s.seed.getAsJsonObject("carGroups").toString().contains("\"" + r.s("driverType") + "\"")) throw no("暂无该车型的模拟考试");
        JsonObject set = s.seed.getAsJsonObject("simulate").getAsJsonObject(subj(r.s("subjectId")));
        if (set == null) throw no("暂无该科目的模拟考试");
        return set;
    }

    private static int count(List<JsonObject> rows, String k, String v) {
        return (int) rows.stream().filter(o -> str(o, k).equals(v)).count();
    }
}
