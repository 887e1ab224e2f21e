// Replacement server, school part: coaches, schools, class types, evaluations and sign-ups, and
// the lessons students book, cancel and see in their appointment records.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.ReplacementServer.*;

final class SignUp {
    static final String TEACHER = "seq Score teacherId DriveYear TechPic TeacherName TeachYear SignNum RecommendPrice";
    static final String CLASS = "calssid StandardPrice SignNum ConsultNum CarTypeName ChargeDescribe ClassIntro PayMentPattern SeBName"
            + " SeAddress SeLatitude SeLongitude BranchSchoolId ServiceExplain ClassName";

    static void routes(ReplacementServer s) {
        Calendar hour = Calendar.getInstance();
        hour.setTimeInMillis(s.started);
        for (int f : new int[]{Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND}) hour.set(f, 0);
        for (JsonObject l : s.t("lessons")) {  // two-hour lessons, inHours after the server's start hour
            long start = hour.getTimeInMillis() + num(l, "inHours") * 3600000L, end = start + 2 * 3600000L;
            l.addProperty("start", start);
            l.addProperty("end", end);
            l.addProperty("courseDate", startOfDay(start));
            l.addProperty("courseTimeSlot", fmt(start, "HH:mm") + "~" + fmt(end, "HH:mm"));
        }
        s.open("teacherinfo/getTeacherList.do", r -> {
            List<JsonObject> list = new ArrayList<>(), out = new ArrayList<>();
            for (JsonObject c : s.t("coaches"))
                if ((!r.has("driverId") || str(c, "driverId").equals(r.s("driverId"))) && str(c, "TeacherName").contains(r.s("teacherName"))
                        && (!r.has("regionNo") || str(find(s.t("schools"), "driverId", str(c, "driverId")), "regionNo").equals(r.s("regionNo")))) list.add(c);
            Comparator<JsonObject> by = Comparator.comparingDouble(c -> dbl(c, "seq"));
            if (r.s("sortByScore").equals("1")) by = Comparator.comparingDouble(c -> -dbl(c, "Score"));
            else if (r.s("sortBySignNum").equals("1")) by = Comparator.comparingDouble(c -> -dbl(c, "SignNum"));
            else if (r.s("sortByPrice").equals("1")) by = Comparator.comparingDouble(c -> dbl(c, "RecommendPrice"));
            else if (r.s("sortByPrice").equals("0")) by = Comparator.comparingDouble(c -> -dbl(c, "RecommendPrice"));
            list.sort(by);
            for (JsonObject c : page(list, r)) out.add(pick(c, TEACHER));
            return out;
        });
        s.open("teacherinfo/getTeacherDetailById.do", r -> {
            JsonObject c = row(s, "coaches", "teacherId", r.s("teacherId"), "教练不存在"), o = pick(c, "teacherId TeacherName Description DriveYear TechPic TeachYear Mobilephone RecommendPrice SignNum Score");
            o.addProperty("driverName", str(find(s.t("schools"), "driverId", str(c, "driverId")), "drivename"));
            return o;
        });
        s.open("driveschool/GetDriveSchoolDetailInfo.do", r -> {
            JsonObject o = pick(row(s, "schools", "driverId", r.s("driverId"), "驾校不存在"),
                    "driverId PhotoAlbum drivename Score Mobilephone Description AskNum StudyNum Address Photo Latitude longitude seq");
            o.add("classinfo", GSON.toJsonTree(classes(s, r.s("driverId"), CLASS)));
            return List.of(o);
        });
        s.open("class/getClassInfo.do", r -> classes(s, r.has("teacherId")
                ? str(row(s, "coaches", "teacherId", r.s("teacherId"), "教练不存在"), "driverId") : r.s("driverId"), CLASS));
        s.open("class/getClassDetailById.do", r -> pick(row(s, "classes", "calssid", r.s("classId"), "班型不存在"), CLASS + " Phone"));
        s.open("student/getStudentEvaluate.do", r -> {
            String object = r.s("type").equals("1") ? r.s("teacherId") : r.s("driverId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : s.evaluations)
                if (str(e, "type").equals(r.s("type")) && str(e, "objectId").equals(object)) out.add(pick(e, "content Overall Name Evaluatetime Pic"));
            out.sort(Comparator.comparingLong(e -> -lng(e, "Evaluatetime")));
            return out;
        });
        s.open("student/checkStudentEvaluateOne.do", r -> {
            JsonObject u = s.me(r, "studentId");
            if (u == null) throw no("请先登录");
            if (find(s.evaluations, "type", r.s("type"), "objectId", r.s("objectId"), "studentId", str(u, "StudentId")) != null) throw no("您已评价过");
            r.msg = "可以评价";
            return null;
        });
        s.on("student/studentEvaluate.do", r -> {
            JsonObject u = s.who(r, "studentId");
            String type = r.s("type"), object = r.s("objectId");
            if (type.equals("1")) row(s, "coaches", "teacherId", object, "教练不存在");
            else row(s, "schools", "driverId", object, "驾校不存在");
            if (r.s("content").isEmpty()) throw no("请输入评价内容");
            if (find(s.evaluations, "type", type, "objectId", object, "studentId", str(u, "StudentId")) != null) throw no("您已评价过");
            s.evaluations.add(obj("type", type, "objectId", object, "studentId", str(u, "StudentId"), "Name", str(u, "studenName"),
                    "Pic", str(u, "userPic"), "content", r.s("content"), "Overall", r.i("overall"), "Evaluatetime", System.currentTimeMillis()));
            r.msg = "评价成功";
            return null;
        });
        s.open("student/addSignInfo.do", r -> {
            String phone = r.s("mobilephone"), cls = r.s("classinfoid");
            if (r.s("name").isEmpty()) throw no("姓名不能为空");
            if (!phone.matches("1\\d{10}")) throw no("手机号码不正确");
            s.checkCode(phone, r.s("code"));
            JsonObject c = row(s, "classes", "calssid", cls, "班型不存在"), coach = find(s.t("coaches"), "teacherId", r.s("teacherid"));
            if (find(s.signUps, "mobilephone", phone, "classinfoid", cls) != null) throw no("该手机号已报名此班型");
            s.signUps.add(obj("id", s.signUps.size() + 1, "name", r.s("name"), "mobilephone", phone, "classinfoid", cls, "teacherid", r.s("teacherid"),
                    "remark", r.s("remark"), "houseHoldType", r.s("houseHoldType"), "time", System.currentTimeMillis()));
            c.addProperty("SignNum", num(c, "SignNum") + 1);
            if (coach != null) coach.addProperty("SignNum", num(coach, "SignNum") + 1);
            r.msg = "报名成功";
            return null;
        });
        s.on("student/GetReleaseCourse.do", r -> {
            String me = str(s.who(r, "studentId"), "StudentId");
            long now = System.currentTimeMillis(), from = Math.max(now, time(r.s("beginDate"))), to = time(r.s("endDate"));
            List<JsonObject> list = new ArrayList<>(), out = new ArrayList<>();
            for (JsonObject l : s.t("lessons")) {
                JsonObject c = find(s.t("coaches"), "teacherId", str(l, "teacherId"));
                if (lng(l, "start") >= from && (to < 0 || lng(l, "start") <= to) && (!r.has("teaId") || str(l, "teacherId").equals(r.s("teaId")))
                        && (r.i("driveSchoolId") <= 0 || str(c, "driverId").equals(r.s("driveSchoolId")))) list.add(l);
            }
            list.sort(Comparator.comparingLong(l -> lng(l, "start")));
            for (JsonObject l : page(list, r)) {
                JsonObject taken = find(s.appointments, "CourseID", str(l, "id"), "status", "booked");
                boolean mine = taken != null && str(taken, "studentId").equals(me);
                JsonObject o = pick(l, "id teacherId courseDate courseStartTime=start courseTimeSlot coursePrice courseContent");
                merge(o, pick(find(s.t("coaches"), "teacherId", str(l, "teacherId")), "teacherName=TeacherName TechPic Mobilephone Score TeachYear DriveYear"));
                merge(o, obj("courseType", SUBJECT[num(l, "subject")], "AppointmentInfo", mine ? "已预约" : taken != null ? "已约满" : "未预约",
                        "appointmentId", mine ? num(taken, "appointid") : 0, "Appointment", taken == null ? 0 : 1, "appointmentCount", taken == null ? 0 : 1));
                out.add(o);
            }
            return out;
        });
        s.on("student/CourseAppointment.do", r -> {
            JsonObject u = s.who(r, "studentId"), l = row(s, "lessons", "id", r.s("courseID"), "课程不存在");
            if (lng(l, "start") < System.currentTimeMillis()) throw no("课程已开始，不能预约");
            if (find(s.appointments, "CourseID", str(l, "id"), "status", "booked") != null) throw no("该课程已被预约");
            s.appointments.add(obj("appointid", nextId(s.appointments, "appointid"), "CourseID", num(l, "id"), "studentId", str(u, "StudentId"),
                    "status", "booked", "remark", r.s("remark"), "time", System.currentTimeMillis()));
            r.msg = "预约成功";
            return null;
        });
        s.on("student/deleteCourseAppointment.do", r -> {
            JsonObject a = find(s.appointments, "appointid", r.s("appointId"), "CourseID", r.s("courseID"), "status", "booked",
                    "studentId", str(s.who(r, "studentId"), "StudentId"));
            if (a == null) throw no("未找到该预约");
            if (lng(row(s, "lessons", "id", r.s("courseID"), "课程不存在"), "start") < System.currentTimeMillis()) throw no("课程已开始，不能取消");
            a.addProperty("status", "cancelled");
            r.msg = "取消预约成功";
            return null;
        });
        s.on("student/getCourseDetailByStatus.do", r -> {  // status 0 finished, 1 booked, 2 cancelled
            JsonObject u = s.who(r, "studentId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : s.appointments) {
                JsonObject l = find(s.t("lessons"), "id", str(a, "CourseID")), c = find(s.t("coaches"), "teacherId", str(l, "teacherId"));
                int status = str(a, "status").equals("cancelled") ? 2 : lng(l, "end") <= System.currentTimeMillis() ? 0 : 1;
                if (!str(a, "studentId").equals(str(u, "StudentId")) || status != r.i("status")) continue;
                JsonObject o = pick(a, "appointid CourseID studentId");
                merge(o, pick(l, "teacherId coursePrice courseDate courseTimeSlot courseContent courseBeginDateTime=start courseEndDateTime=end"));
                merge(o, pick(c, "TeacherName Pic=TechPic"));
                merge(o, obj("courseType", num(l, "subject") * 10 + 2, "iseva",
                        find(s.evaluations, "type", "1", "objectId", str(l, "teacherId"), "studentId", str(u, "StudentId")) == null ? "0" : "1"));
                out.add(o);
            }
            out.sort(Comparator.comparingLong(o -> lng(o, "courseBeginDateTime")));
            return page(out, r);
        });
    }

    private static JsonObject row(ReplacementServer s, String table, String key, String value, String missing) {
        JsonObject o = find(s.t(table), key, value);
        if (o == null || value.isEmpty()) throw no(missing);
        return o;
    }

    private static List<JsonObject> classes(ReplacementServer s, String school, String spec) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.t("classes")) if (str(c, "driverId").equals(school)) out.add(pick(c, spec));
        return out;
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) into.add(e.getKey(), e.getValue());
    }
}
