// Replacement server, account part: login, register, password, profile, ID-card binding, avatar,
// ad pages, feedback and news, plus the SMS gateway and the update endpoint.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.ReplacementServer.*;

final class Account {
    static final String LOGIN = "BranchSchoolId Account drivetypename driveSchoolName ClassInfoId CoursewarePlatform DriveSchoolId StudentId"
            + " TeacherId gid inscode mobilephone studenName studentMobilephone stuNum studentPic UploadStatus drivetype idcardno userAddress"
            + " userId userName userDriveTypeName userPic userSex";
    static final String ME = "BName=driveSchoolName DriveSchoolId userId studentId=StudentId downloadCode userName FamilyAddress Account"
            + " userDriveTypeName stuNum DriveTypeName=drivetypename mobilephone IDCardNo=idcardno userSex userAddress TeacherId BranchSchoolId"
            + " CoursewarePlatform studentMobilephone driveSchoolName studenName ClassInfoId inscode userPic studentPic";

    static void routes(ReplacementServer s) {
        s.open("userregister/UserLogin.do", r -> {
            JsonObject u = s.user(r.s("userName"));
            if (u == null) throw no("账号不存在");
            if (!str(u, "passWord").equals(r.s("passWord"))) throw no("密码错误");
            JsonObject d = pick(u, LOGIN);
            d.addProperty("AuthorizationCode", s.issueToken(u));
            r.msg = "登录成功";
            return List.of(d);
        });
        s.open("userregister/UserRegisterInfo.do", r -> {
            String phone = r.s("userName");
            if (phone.isEmpty()) throw no("手机号不能为空");
            if (s.user(phone) != null) throw no("该手机号已注册");
            s.checkCode(phone, r.s("code"));
            JsonObject u = s.seed.getAsJsonObject("defaults").getAsJsonObject("users").deepCopy();
            int id = nextId(s.users, "userId");
            u.addProperty("userId", id);
            u.addProperty("StudentId", nextId(s.users, "StudentId"));
            for (String f : new String[]{"userName", "mobilephone", "studentMobilephone"}) u.addProperty(f, phone);
            password(u, r.s("passWord"));
            s.users.add(u);
            r.msg = "注册成功";
            return obj("ID", id, "username", phone, "pic", str(u, "userPic"), "createtime", fmt(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        });
        s.open("userregister/forgetPassWord.do", r -> {
            JsonObject u = s.user(r.s("mobilePhone"));
            if (u == null) throw no("该手机号未注册");
            s.checkCode(r.s("mobilePhone"), r.s("code"));
            password(u, r.s("newsPwd"));
            r.msg = "密码重置成功";
            return "";
        });
        s.on("student/updateStudentPwd.do", r -> {
            JsonObject u = s.who(r, "mobilePhone");
            if (!str(u, "passWord").equals(r.s("oldPwd"))) throw no("原密码错误");
            password(u, r.s("newsPwd"));
            r.msg = "密码修改成功";
            return null;
        });
        s.on("userregister/UserBind.do", r -> {
            JsonObject u = s.who(r, "userId", "username");
            String card = r.s("idcardno");
            if (r.s("bindtype").equals("1")) {
                if (card.isEmpty()) throw no("身份证号不能为空");
                JsonObject other = find(s.users, "idcardno", card);
                if (other != null && other != u) throw no("该身份证号已被其他账号绑定");
                u.addProperty("idcardno", card);
                if (r.has("driveTypeName")) u.addProperty("drivetypename", r.s("driveTypeName"));
                r.msg = "绑定成功";
            } else {
                if (card.isEmpty() || !card.equals(str(u, "idcardno"))) throw no("身份证号与已绑定的不一致");
                u.addProperty("idcardno", "");
                r.msg = "解绑成功";
            }
            return null;
        });
        s.on("student/getMyInformation.do", r -> pick(s.who(r, "userId"), ME));
        s.on("student/updatePersonalInformation.do", r -> {
            JsonObject u = s.who(r, "userId");
            for (String k : new String[]{"name", "mobilePhone"}) {
                JsonObject other = s.user(r.s(k));
                if (other != null && other != u) throw no(k.equals("name") ? "该用户名已被使用" : "该手机号已被使用");
            }
            if (r.has("name")) u.addProperty("userName", r.s("name"));
            if (r.has("mobilePhone")) u.addProperty("mobilephone", r.s("mobilePhone"));
            if (r.has("sex")) u.addProperty("userSex", r.i("sex"));
            if (r.has("driverTypeName")) {
                u.addProperty("userDriveTypeName", r.s("driverTypeName"));
                u.addProperty("drivetypename", r.s("driverTypeName"));
            }
            r.msg = "修改成功";
            return null;
        });
        s.on("student/UpdatePhoto.do", r -> {
            JsonObject u = s.who(r, "userId");
            u.addProperty("userPic", s.save("head" + str(u, "userId"), image(r.s("image64Base"))));
            r.msg = "头像上传成功";
            return pick(u, ME);
        });
        s.open("transition/getTransitionPage.do", r -> s.t("transitions"));
        s.on("student/addFeedBack.do", r -> {
            if (r.s("content").isEmpty()) throw no("反馈内容不能为空");
            s.feedback.add(obj("id", s.feedback.size() + 1, "userId", str(r.user, "userId"), "title", r.s("title"),
                    "content", r.s("content"), "contact", r.s("contact"), "time", System.currentTimeMillis()));
            r.msg = "提交成功";
            return null;
        });
        s.on("student/getSysReport.do", r -> {
            List<JsonObject> news = new ArrayList<>();
            for (JsonObject n : s.t("news"))
                if (!r.has("driveSchoolId") || str(n, "driveSchoolId").equals("0") || str(n, "driveSchoolId").equals(r.s("driveSchoolId"))) news.add(n);
            news.sort(Comparator.comparingLong(n -> -lng(n, "Cdate")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : page(news, r)) {
                JsonObject o = pick(n, "Ntitle Ncontent Cdate");
                o.addProperty("rownumber", news.indexOf(n) + 1);
                out.add(o);
            }
            return out;
        });
        // SMS gateway: keeps the last message for each phone; code "200" means sent
        s.raw.put("/api/sms/send", r -> {
            if (r.s("account").isEmpty() || r.s("password").isEmpty()) return obj("code", "401", "msg", "账号或密码错误");
            if (r.s("mobiles").isEmpty() || r.s("content").isEmpty()) return obj("code", "400", "msg", "手机号或内容为空");
            for (String m : r.s("mobiles").split(",")) s.sms.put(m.trim(), r.s("content"));
            return obj("code", "200", "msg", "发送成功");
        });
        // update endpoint: the latest published version of the named project
        s.raw.put("/appCommon/apk/updateApk.do", r -> {
            JsonObject apk = s.seed.getAsJsonObject("apk");
            if (!str(apk, "ProjectName").equals(r.s("projectName")) || !str(apk, "APKCode").equals(r.s("apkCode")))
                return obj("errorcode", 1, "message", "未找到该应用");
            JsonObject d = apk.deepCopy();
            d.addProperty("DownloadUrl", "http://{host}/files/apk/" + str(apk, "APKName"));
            return obj("errorcode", 0, "message", "", "data", d);
        });
    }

    private static void password(JsonObject u, String pwd) {
        if (pwd.length() < 6) throw no("密码长度不能少于6位");
        u.addProperty("passWord", pwd);
    }
}
