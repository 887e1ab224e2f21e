// Replacement server, study part: home figures, courseware folders and coursewares, study records
// and hours, timing rules, face photos, the older video chain and the QR / terminal sign-ins.
package stubserver;

import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static stubserver.ReplacementServer.*;

final class Study {
    static final String[] STATE = {"未审核", "审核中", "审核通过", "审核未通过"};

    static void routes(ReplacementServer s) {
        s.on("student/v2/getFirstPageDatas.do", r -> {
            JsonObject u = s.who(r, "studentId", "userId");
            String sub = subj(r.s("subjectId"));
            JsonObject last = null;
            for (JsonObject e : s.examRecords)
                if (str(e, "UserId").equals(str(u, "userId")) && subj(str(e, "Subject")).equals(sub) && (last == null || lng(e, "ExamTime") >= lng(last, "ExamTime"))) last = e;
            return obj("studyTimes", hours(hours(s, u, sub)), "totalTimes", str(s.seed.getAsJsonObject("hours"), sub), "creditHoursToBeSubmitted", "0",
                    "simulateScore", last == null ? "0" : str(last, "Score"), "checkState", num(u, "checkState"), "checkText", str(u, "checkText"));
        });
        s.on("student/v2/getLearnTime.do", r -> {
            JsonObject u = s.who(r, "studentId");
            List<JsonObject> out = new ArrayList<>();
            for (int sub = 1; sub <= 4; sub++) {
                double done = hours(s, u, "" + sub), total = dbl(s.seed.getAsJsonObject("hours"), "" + sub);
                out.add(obj("subject", SUBJECT[sub], "outlineHoursText", "大纲学时：" + hours(total), "checkState", num(u, "checkState"),
                        "checkStateText", STATE[num(u, "checkState")], "checkTime", "", "item", List.of(obj("text", "已学学时", "value", hours(done)),
                                obj("text", "大纲学时", "value", hours(total)), obj("text", "剩余学时", "value", hours(Math.max(0, total - done))))));
            }
            return out;
        });
        s.on("student/addStudyRecordNew.do", r -> {
            JsonObject u = s.who(r, "studentId", "userId");
            if (r.s("videoId").isEmpty() || r.i("studyTime") <= 0) throw no("学时数据无效");
            JsonObject rec = GSON.toJsonTree(r.p).getAsJsonObject();
            rec.addProperty("studentId", str(u, "StudentId"));
            rec.addProperty("at", System.currentTimeMillis());
            s.studyRecords.add(rec);
            r.msg = "学时上传成功";
            return null;
        });
        s.on("student/getVideoRecordList.do", r -> {
            JsonObject u = s.who(r, "studentId", "userId");
            List<JsonObject> recs = new ArrayList<>(), out = new ArrayList<>();
            for (JsonObject rec : s.studyRecords) if (str(rec, "studentId").equals(str(u, "StudentId"))) recs.add(rec);
            Collections.reverse(recs);
            for (JsonObject rec : page(recs, r)) {
                List<String> names = new ArrayList<>();
                for (String id : str(rec, "videoId").split(",")) names.add(str(find(s.t("coursewares"), "id", id), "Courseware"));
                double minutes = dbl(rec, "studyTime") / 60;
                out.add(obj("Courseware", String.join("、", names), "TrainType", str(rec, "driverType"), "Subject", num(rec, "subjectId"),
                        "BeginTime", str(rec, "beginTime"), "RealTime", minutes, "ActualTime", minutes, "LearningType", 1, "rownumber", recs.indexOf(rec) + 1));
            }
            return out;
        });
        s.on("ThirdPartyVideo/getCourseInfoList.do", r -> {
            Map<String, int[]> done = progress(s, s.who(r, "studentId"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : s.t("folders")) {
                if (!str(f, "subject").equals(subj(r.s("subject"))) || num(f, "parentId") != r.i("parentId")) continue;
                int finished = 0, wares = 0, secs = 0;
                String last = "";
                for (JsonObject w : s.t("coursewares")) {
                    if (!str(w, "folder").equals(str(f, "id"))) continue;
                    wares++;
                    secs += seconds(str(w, "dataduration"));
                    int[] p = done.get(str(w, "id"));
                    if (p != null && p[1] == 1) finished++;
                    if (p != null && (last.isEmpty() || p[2] > done.get(last)[2])) last = str(w, "id");
                }
                JsonObject o = pick(f, "id directoryName imagePath");
                o.addProperty("allTime", String.valueOf(secs));  // seconds, as the player screen parses it
                o.addProperty("wareSize", wares);
                o.addProperty("studyWareSize", finished);
                o.addProperty("statusCode", wares > 0 && finished == wares ? 1 : last.isEmpty() ? -1 : 0);
                o.addProperty("lastStudyWareName", str(find(s.t("coursewares"), "id", last), "Courseware"));
                out.add(o);
            }
            return out;
        });
        s.on("ThirdPartyVideo/queryCourseWaresByChapterId.do", r -> {
            Map<String, int[]> done = progress(s, s.who(r, "studentId"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject w : s.t("coursewares")) {
                if (!str(w, "folder").equals(r.s("chapterId"))) continue;
                int[] p = done.getOrDefault(str(w, "id"), new int[]{0, -1, 0});
                JsonObject o = pick(w, "id wareId Courseware CoursePath ImagePath dataduration allTime=dataduration");
                o.addProperty("statusCode", p[1]);
                o.addProperty("statusName", p[1] == 1 ? "已学完" : p[1] == 0 ? "学习中" : "未学习");
                o.addProperty("playPoint", p[0]);
                o.addProperty("playTime", seconds(str(w, "dataduration")));  // full length: the point a finished ware is kept at
                out.add(o);
            }
            return out;
        });
        s.on("ThirdPartyVideo/collegeRegistration.do", r -> {
            JsonObject u = s.who(r, "studentId");
            if (str(u, "idcardno").isEmpty()) throw no("请先绑定身份证");
            String courseId = "C" + str(u, "StudentId") + "-" + subj(r.s("subjectId"));
            if (find(s.t("registrations"), "courseId", courseId) == null)
                s.t("registrations").add(obj("courseId", courseId, "studentId", str(u, "StudentId"), "name", r.s("name"), "phone", r.s("phone")));
            r.msg = "注册成功";
            return obj("courseId", courseId);
        });
        s.on("ThirdPartyVideo/checkCode/code.do", r -> {
            if (find(s.t("registrations"), "courseId", r.s("courseId")) == null) throw no("学员未注册该课程");
            JsonObject w = find(s.t("coursewares"), "wareId", r.s("wareId"));
            if (w == null) throw no("课件不存在");
            String token = Integer.toHexString((r.s("courseId") + r.s("wareId") + s.started).hashCode());
            // fileId: the video the player stand-in opens, as the VOD service would resolve it
            return obj("siteid", str(s.seed.getAsJsonObject("timing"), "siteid"), "token", token, "fileId", str(w, "CoursePath"));
        });
        s.on("student/getTimingParam.do", r -> {
            JsonObject t = s.seed.getAsJsonObject("timing"), o = pick(t, "IsProcessPhotography MaxStudyTimeOneFour MinStudyTimeOneFour threshold validWaitTime");
            o.addProperty("RemainingHours", Math.max(0, num(t, "dailyMax") - today(s, s.who(r, "studentId"))));
            return o;
        });
        s.on("student/getNeedAppendOnlineClassHours.do", r -> {
            String sub = subj(r.s("subject"));
            double lack = dbl(s.seed.getAsJsonObject("hours"), sub) - hours(s, s.who(r, "studentId"), sub);
            return lack > 0 ? "您的" + SUBJECT[Integer.parseInt(sub)] + "网络学时还差" + hours(lack) + "学时，请及时补学" : "";
        });
        s.on("student/selectVerificationStuden.do", r -> {
            JsonObject u = s.who(r, "studentId");
            if (str(u, "idcardno").isEmpty()) throw no("请先绑定身份证后再学习");
            if (num(u, "checkState") == 3) throw no(str(u, "checkText"));
            r.msg = "验证通过";
            return null;
        });
        // face compare: multipart parts img_data (base64 or raw picture), threshold, optional studentId
        s.on("face_compare.do", r -> {
            Map<String, byte[]> parts = r.parts();
            JsonObject u = s.user(new String(parts.getOrDefault("studentId", new byte[0]), UTF_8).trim());
            byte[] img = parts.getOrDefault("img_data", new byte[0]);
            String th = new String(parts.getOrDefault("threshold", new byte[0]), UTF_8).trim();
            boolean binary = img.length > 0 && (img[0] & 0xff) >= 0x80;  // a JPEG or PNG as it is, else base64 text
            JsonObject d = compare(s, u == null ? r.user : u, binary ? img : image(new String(img, UTF_8)),
                    th.isEmpty() ? num(s.seed.getAsJsonObject("timing"), "threshold") : Integer.parseInt(th));
            r.msg = str(d, "msg");
            r.top = d;  // also at the top level, beside errorcode and message
            return d;
        });
        s.on("uploadPhoto/addStudyPhoto.do", r -> {
            JsonObject d = compare(s, s.who(r, "studentId"), image(r.s("image64Base")), num(s.seed.getAsJsonObject("timing"), "threshold"));
            if (num(d, "result") != 1) throw no(str(d, "msg"));
            r.msg = str(d, "msg");
            return new ArrayList<>();
        });
        // older video chain: folders as curricula, coursewares as videos
        s.on("student/getCurVideo.do", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : s.t("folders"))
                if (str(f, "subject").equals(subj(r.s("subjectId")))) {
                    JsonObject o = pick(f, "curId=id Curriculum=directoryName ImagePath=imagePath");
                    o.addProperty("CurriculumType", num(f, "subject"));
                    o.addProperty("Duration", wares(s, str(f, "id")).stream().mapToInt(w -> seconds(str(w, "dataduration"))).sum());
                    out.add(o);
                }
            return out;
        });
        s.on("student/getVideoList.do", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject w : wares(s, r.s("curId"))) {
                JsonObject o = pick(w, "videoId=id curId=folder CoursePath Courseware ImagePath Duration=dataduration");
                List<JsonObject> plays = rows(s.videoRecords, "videoId", str(w, "id")), marks = rows(s.videoEvaluations, "videoId", str(w, "id"));
                o.addProperty("CoursewareType", 1);
                o.addProperty("PlayCount", plays.size());
                o.addProperty("studyStatus", find(plays, "userId", r.s("userId")) == null ? "未学" : "已学");  // SimplePlayer checks "未学"
                o.addProperty("Score", String.format(Locale.ROOT, "%.1f", marks.stream().mapToInt(e -> num(e, "Overall")).average().orElse(0)));
                out.add(o);
            }
            return out;
        });
        s.on("student/addVideoRecord.do", r -> {
            if (find(s.t("coursewares"), "id", r.s("videoId")) == null) throw no("视频不存在");
            s.videoRecords.add(obj("userId", str(s.who(r, "userId"), "userId"), "videoId", r.s("videoId"), "subjectId", r.s("subjectId"),
                    "driverType", r.s("driverType"), "at", System.currentTimeMillis()));
            r.msg = "学习记录已保存";
            return new ArrayList<>();
        });
        s.on("student/checkVideoEvaluateOne.do", r -> {
            if (find(s.videoEvaluations, "userId", r.s("userId"), "videoId", r.s("videoId")) != null) throw no("您已评价过该视频");
            r.msg = "可以评价";
            return null;
        });
        s.on("student/videoEvaluate.do", r -> {
            String uid = str(s.who(r, "userId"), "userId");
            if (r.s("content").isEmpty()) throw no("评价内容不能为空");
            if (find(s.videoEvaluations, "userId", uid, "videoId", r.s("videoId")) != null) throw no("您已评价过该视频");
            s.videoEvaluations.add(obj("userId", uid, "videoId", r.s("videoId"), "subjectId", r.s("subjectId"), "Overall", r.i("overall"),
                    "content", r.s("content"), "EvaluateTime", System.currentTimeMillis()));
            r.msg = "评价成功";
            return null;
        });
        // terminal sign-in by QR code
        s.on("terminalRedis/selectSignRecord.do", r -> {
            String dev = s.terminalLogins.get(r.s("pattern"));
            r.msg = dev == null ? "" : "已登录终端" + dev;
            return null;
        });
        s.on("facecheck/SigninConfirm.do", r -> {
            String stu = r.s("ObjectNum");
            if (stu.isEmpty() || find(s.users, "stuNum", stu) == null) throw no("学员信息不存在");
            if (r.s("Devnum").length() < 16) throw no("终端编号不正确");
            if (r.s("EventType").equals("1")) {
                if (s.terminalLogins.containsKey(stu)) throw no("学员已登录不能重复登录");
                s.terminalLogins.put(stu, r.s("Devnum"));
                r.msg = "登录成功";
            } else {
                if (s.terminalLogins.remove(stu) == null) throw no("学员未登录");
                r.msg = "登出成功";
            }
            return null;
        });
        s.on("desheng/stuSignIn.do", r -> {
            JsonObject coach = find(s.t("coaches"), "CertNumber", r.s("tecCertNumber"));
            if (coach == null) throw no("教练信息不存在");
            if (r.s("stuCertNumber").isEmpty() || find(s.users, "idcardno", r.s("stuCertNumber")) == null) throw no("学员信息不存在");
            JsonObject in = GSON.toJsonTree(r.p).getAsJsonObject();
            in.addProperty("at", System.currentTimeMillis());
            s.signIns.add(in);
            r.msg = "签到成功，教练：" + str(coach, "TeacherName");
            return null;
        });
    }

    /** Hours studied in a subject: online records for 1 and 4, finished lessons for 2 and 3. */
    static double hours(ReplacementServer s, JsonObject u, String sub) {
        double h = 0;
        for (JsonObject rec : s.studyRecords)
            if (str(rec, "studentId").equals(str(u, "StudentId")) && subj(str(rec, "subjectId")).equals(sub)) h += dbl(rec, "studyTime") / 3600;
        for (JsonObject a : s.appointments) {
            JsonObject l = find(s.t("lessons"), "id", str(a, "CourseID"));
            if (str(a, "studentId").equals(str(u, "StudentId")) && str(a, "status").equals("booked") && str(l, "subject").equals(sub)
                    && lng(l, "end") <= System.currentTimeMillis()) h += (lng(l, "end") - lng(l, "start")) / 3600000.0;
        }
        return h;
    }

    static String hours(double h) {
        return String.format(Locale.ROOT, "%.1f", h);
    }

    /** Seconds recorded today by the student. */
    private static int today(ReplacementServer s, JsonObject u) {
        int sec = 0;
        for (JsonObject rec : s.studyRecords)
            if (str(rec, "studentId").equals(str(u, "StudentId")) && lng(rec, "at") >= startOfDay(System.currentTimeMillis())) sec += num(rec, "studyTime");
        return sec;
    }

    /** Per courseware id: {last play point, -1/0/1 not started/started/finished, order of last touch}. */
    private static Map<String, int[]> progress(ReplacementServer s, JsonObject u) {
        Map<String, int[]> m = new LinkedHashMap<>();
        int order = 0;
        for (JsonObject rec : s.studyRecords) {
            if (!str(rec, "studentId").equals(str(u, "StudentId"))) continue;
            String[] ids = str(rec, "videoId").split(","), points = str(rec, "playPoint").split(","), fin = str(rec, "isFinish").split(",");
            for (int i = 0; i < ids.length; i++) {
                int[] old = m.getOrDefault(ids[i], new int[]{0, 0, 0});
                m.put(ids[i], new int[]{i < points.length ? (int) Double.parseDouble(points[i]) : 0,
                        old[1] == 1 || (i < fin.length && fin[i].equals("1")) ? 1 : 0, ++order});
            }
        }
        return m;
    }

    /** Keeps the photo and compares it with the student's stored one; the first photo becomes the stored one. */
    private static JsonObject compare(ReplacementServer s, JsonObject u, byte[] img, int threshold) {
        if (u == null) throw no("未找到该学员");
        String url = s.save("face" + str(u, "StudentId"), img);
        byte[] ref = s.stored(str(u, "studentPic"));
        int score = ref == null ? 100 : similarity(ref, img);
        if (ref == null) u.addProperty("studentPic", url);
        int result = score >= threshold ? 1 : 0;
        JsonObject d = obj("result", result, "faceUrl", url, "msg", result == 1 ? "人脸比对通过" : "人脸比对未通过（相似度" + score + "，需" + threshold + "）");
        s.photos.add(obj("studentId", str(u, "StudentId"), "faceUrl", url, "similarity", score, "result", result, "at", System.currentTimeMillis()));
        return d;
    }

    /** The header of the courseware video at path: ftyp, then moov/mvhd with its length (timescale 1000). */
    static byte[] video(ReplacementServer s, String path) {
        JsonObject w = null;
        for (JsonObject c : s.t("coursewares")) if (str(c, "CoursePath").endsWith(path)) w = c;
        if (w == null) return null;
        ByteBuffer b = ByteBuffer.allocate(140).putInt(24).put("ftypisom".getBytes(ISO_8859_1)).putInt(0).put("isommp41".getBytes(ISO_8859_1));
        b.putInt(116).put("moov".getBytes(ISO_8859_1)).putInt(108).put("mvhd".getBytes(ISO_8859_1)).putInt(0).putInt(0).putInt(0).putInt(1000);
        return b.putInt(seconds(str(w, "dataduration")) * 1000).array();
    }

    private static List<JsonObject> wares(ReplacementServer s, String folder) {
        return rows(s.t("coursewares"), "folder", folder);
    }

    private static List<JsonObject> rows(List<JsonObject> l, String k, String v) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : l) if (str(o, k).equals(v)) out.add(o);
        return out;
    }

    private static int seconds(String hms) {
        int t = 0;
        for (String p : hms.split(":")) t = t * 60 + Integer.parseInt(p);
        return t;
    }
}
