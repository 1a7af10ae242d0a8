/*
 * Holds the backend addresses as static final strings, fixed when the class is initialised. They
 * are built from three parts: a base URL read from a system property with a local fallback, a
 * versioned API prefix under it, and one full URL per endpoint.
 */
package com.mivorix.ladderplayer.util;

/**
 * Backend endpoint URLs. The base URL is the setting {@code ladderplayer.server}.
 */
public class Constant {

    /**
     * The property is read only once, at class initialisation, so setting it later changes
     * nothing. The value must end in a slash, because API appends "api/v1/" without adding one.
     */
    public static final String BASE_URL = System.getProperty("ladderplayer.server", "http://localhost:8080/");

    /** WeChat's web service (sns/oauth2/access_token, sns/userinfo): the setting {@code ladderplayer.wechat}. */
    public static final String WX_API_URL = System.getProperty("ladderplayer.wechat", "https://api.weixin.qq.com/");

    /** The web pages of articles and stores: the setting {@code ladderplayer.web}. */
    public static final String WEB_URL = System.getProperty("ladderplayer.web", "https://www.app.example/");

    /**
     * Every endpoint below is API plus a resource path. For example, LOGIN is BASE_URL followed by
     * "api/v1/user/login".
     */
    private static final String API = BASE_URL + "api/v1/";

    /**
     * Account endpoints under user/: login, registration, codes, passwords, profile, avatars and
     * device info.
     */
    public static final String LOGIN = API + "user/login";
    public static final String REGISTER = API + "user/register";
    public static final String GET_CODE = API + "user/sendCode";
    public static final String WX_LOGIN = API + "user/wxLogin";
    /**
     * The constant name and the path differ here: WX_BANDING resolves to user/wxBind.
     */
    public static final String WX_BANDING = API + "user/wxBind";
    public static final String TESTING_CODE = API + "user/checkCode";
    public static final String FORGET_PASSWORD = API + "user/forgetPassword";
    public static final String MODIFY_PASSWORD = API + "user/modifyPassword";
    public static final String GET_MEMBER_INFO = API + "user/info";
    public static final String MODIFY_USERINFO = API + "user/modifyInfo";
    public static final String GET_USER_IMAGE = API + "user/avatars";
    public static final String COMMIT_DEVICE_INFO = API + "user/device";
    /**
     * USER_PROTOCOL sits under common/, not user/, as do OPEN_ACTIVITY, COURSE_TIME,
     * GET_COMMON_FIELD and AREA further down.
     */
    public static final String USER_PROTOCOL = API + "common/protocol";
    /**
     * Home-page endpoints under home/: banner, notice, ranking, articles and new teachers.
     */
    public static final String GET_HOME_BANNER = API + "home/banner";
    public static final String GET_NOTICE = API + "home/notice";
    public static final String RANKING_LIST = API + "home/ranking";
    public static final String STUDENT_HOME_ARTICLE = API + "home/articles";
    public static final String HOME_NEW_TEACHER = API + "home/newTeachers";
    /**
     * These are two sets of category endpoints. The *_NEW names use newTree and newIndex, and the
     * others use list and index.
     */
    public static final String COURSES_CLASSIFICATION_NEW = API + "category/newTree";
    public static final String CATEGORY_NEWINDEX = API + "category/newIndex";
    public static final String COURSES_CLASSIFICATION = API + "category/list";
    public static final String CATEGORY_INDEX = API + "category/index";
    /**
     * Member search and detail paths, with CURRENT_STAES the only one under teacher/ in this
     * group. GET_MEMBER_DETAILS (member/teacherDetails) and GET_MEMBER_DETAIL
     * (teacher/studentInfo, further down) differ by one letter but hit different paths.
     */
    public static final String MEMBER_SEARCH = API + "member/search";
    public static final String CURRENT_STAES = API + "teacher/statusOptions";
    public static final String SEARCH_COURSE_TEACHER = API + "member/searchByTime";
    public static final String SEARCH_AGENCY = API + "agency/search";
    public static final String GET_MEMBER_DETAILS = API + "member/teacherDetails";
    public static final String STUDENT_LEAVING_MESSAGE = API + "member/leaveMessage";
    public static final String TEACHER_CENTER_DATA = API + "member/centerData";
    /**
     * Subscription endpoints under subscribe/, followed by CREATE_ORDER_CODE, which goes to
     * order/createSubscribe.
     */
    public static final String GET_TEACHER_RECENT_TIME = API + "subscribe/teacherTime";
    public static final String SUBCERIBE_TIME_CHECK = API + "subscribe/check";
    public static final String GET_PREVIEW_DATA = API + "subscribe/preview";
    public static final String CREATE_ORDER_CODE = API + "order/createSubscribe";
    /**
     * All of these are under master/: list, detail, mine, add, cancel and members.
     */
    public static final String GET_MASTER_COURSE_LIST = API + "master/list";
    public static final String GET_MASTER_COURSE_DETAILS = API + "master/detail";
    public static final String GET_MY_MASTER_COURSE = API + "master/mine";
    public static final String ADD_MASTER_CLASS = API + "master/add";
    public static final String CANCEL_MASTER_COURSE = API + "master/cancel";
    public static final String MASTER_COURSE_MEMBER = API + "master/members";
    /**
     * Course endpoints under course/. RESET_COURSE maps to course/cancel, while CANCEL_QUERY maps
     * to course/cancelQuery.
     */
    public static final String GET_ALL_COURSE_DATE = API + "course/dates";
    public static final String GET_MMEMBER_COURSE = API + "course/day";
    public static final String STUDENT_CENTER_TIME = API + "course/studentWeek";
    public static final String CANCEL_QUERY = API + "course/cancelQuery";
    public static final String RESET_COURSE = API + "course/cancel";
    /**
     * Room endpoints for state, settings, start, finish, countdown and log.
     */
    public static final String GET_COURSE_ROOM = API + "room/state";
    public static final String GET_ROOM_SET = API + "room/set";
    public static final String COURSE_STARTTIME = API + "room/start";
    public static final String COURSE_FINISH = API + "room/finish";
    public static final String COURSE_COUNT_DOWN = API + "room/countDown";
    public static final String COURSE_LOG = API + "room/log";
    public static final String OPEN_ACTIVITY = API + "common/activity";
    /**
     * Course attachment endpoints under annex/.
     */
    public static final String ADD_ANNEX = API + "annex/add";
    public static final String GET_COURSE_ANNEXES = API + "annex/list";
    public static final String UPLOAD_COURSE_ANNEXES = API + "annex/upload";
    public static final String ADD_TEACHER_COURSE_ANNEX = API + "annex/teacherSave";
    public static final String GET_LAST_COURSEWARE = API + "annex/last";
    /**
     * Course notes under note/. COMMIT_COURSE_COMMENT is note/commit, which is distinct from
     * COURSE_NOTE_COMMENT's note/comment.
     */
    public static final String GET_COURSE_NOTE = API + "note/list";
    public static final String COURSE_NOTE_COMMENT = API + "note/comment";
    public static final String COMMIT_COURSE_COMMENT = API + "note/commit";
    /**
     * Order endpoints. GET_WX_ORDER_INFO resolves to order/pay, and CANCEL_SUBCRIBE_ORDER and
     * CANCEL_ORDER use separate paths.
     */
    public static final String GET_ORDER_LIST = API + "order/list";
    public static final String SUBCEIBE_ORDER_DETAILS = API + "order/detail";
    public static final String CANCEL_SUBCRIBE_ORDER = API + "order/cancelSubscribe";
    public static final String CANCEL_ORDER = API + "order/cancel";
    public static final String CREATE_COURSE_ORDER = API + "order/create";
    public static final String GET_WX_ORDER_INFO = API + "order/pay";
    /**
     * Plan endpoints under plan/, running from time check and preview through add, modify, pay and
     * cancel to the listings.
     */
    public static final String ARRANGEMENT_PLAN_TIME_CHECK = API + "plan/check";
    public static final String PREVIEW_COURSE_PLAN = API + "plan/preview";
    public static final String ADD_COURSE_PLAN = API + "plan/add";
    public static final String MODIFY_STUDENT_PLANS = API + "plan/modify";
    public static final String GET_ARRANGEMENT_PLAN = API + "plan/list";
    public static final String CANCEL_ARRANGEMENT_PLAN = API + "plan/cancel";
    public static final String ARRANGEMENT_PLAN_PAY = API + "plan/pay";
    public static final String GET_PLAN_DETAILS_TIME = API + "plan/lessons";
    public static final String GET_STUDENT_PLANS = API + "plan/studentPlans";
    public static final String GET_TEACHERING_COURSE = API + "plan/teachingCourses";
    /**
     * Wallet endpoints. START_TIXIAN resolves to wallet/withdraw.
     */
    public static final String GET_WALLET_DATA = API + "wallet/info";
    public static final String RECHARGE_RULE = API + "wallet/rechargeRule";
    public static final String RECHARGE_MONEY = API + "wallet/recharge";
    public static final String START_TIXIAN = API + "wallet/withdraw";
    public static final String GET_BILL_LIST = API + "wallet/bills";
    public static final String GET_TRADE_NOTE_DETAILS = API + "wallet/billDetail";
    /**
     * Teacher application and profile endpoints under teacher/.
     */
    public static final String EXAMINE_GETSETTLED = API + "teacher/settled";
    public static final String EXAMINE_ADDVERIFY = API + "teacher/apply";
    public static final String UPDATE_VERIFYE = API + "teacher/reapply";
    public static final String GET_UPDATEING_INFO = API + "teacher/updating";
    public static final String UPDATE_TEACHER_INFO = API + "teacher/update";
    public static final String PROFESSOR_SHOW = API + "teacher/professors";
    public static final String TAGS_GET_TAGS = API + "tags/list";
    public static final String TAGS_ADD_TAGS = API + "tags/add";
    public static final String TAGS_DELETE_TAGS = API + "tags/delete";
    /**
     * Teacher schedule endpoints. COURSE_ISSUE_COURSE is teacher/issueTime, and COURSE_TIME lives
     * under common/ instead.
     */
    public static final String TEACHER_TIME = API + "teacher/time";
    public static final String COURSE_ISSUE_COURSE = API + "teacher/issueTime";
    public static final String TEACHER_CENTER_TIME = API + "teacher/week";
    public static final String CANCEL_TEACHER_TIME = API + "teacher/cancelTime";
    public static final String COURSE_TIME = API + "common/courseTime";
    public static final String GET_MEMBER_DETAIL = API + "teacher/studentInfo";
    /**
     * Student relation endpoints under relation/.
     */
    public static final String RELATION_ADD_RELATION = API + "relation/add";
    public static final String GET_STUDENT_DETAILS = API + "relation/student";
    public static final String REVISE_RELATION = API + "relation/revise";
    public static final String GET_MY_STUDENTS = API + "relation/list";
    /**
     * Shop endpoints under shop/, then the address/ pair, where ADD_EDIT_ADDRESS uses a single
     * save path.
     */
    public static final String INTEGRAL_SHOP_GOODS = API + "shop/goods";
    public static final String SHOP_GOODS_DETAILS = API + "shop/goodsDetail";
    public static final String SURE_EXCHANGE = API + "shop/exchange";
    public static final String SURE_EXCHANGE_NOTE = API + "shop/exchangeList";
    public static final String GET_ADDRESS_LIST = API + "address/list";
    public static final String ADD_EDIT_ADDRESS = API + "address/save";
    /**
     * Task endpoints. CLICK_SIGN is task/sign, and TASK_SIGN is task/signDates.
     */
    public static final String TASK_INDEX = API + "task/list";
    public static final String TASK_SIGN = API + "task/signDates";
    public static final String CLICK_SIGN = API + "task/sign";
    /**
     * Level endpoints. LEVEL_CHEMISTRY resolves to level/board.
     */
    public static final String LEVEL_GENERAL = API + "level/general";
    public static final String LEVEL_CHEMISTRY = API + "level/board";
    public static final String LEVEL_RANKING = API + "level/ranking";
    public static final String LEVEL_POINTS_LIST = API + "level/points";
    /**
     * Invitation endpoints under invite/.
     */
    public static final String GET_RECOMMEND_COUNTS = API + "invite/counts";
    public static final String INVITATION_RULE = API + "invite/rule";
    public static final String SHARE_POSTER = API + "invite/sharePoster";
    public static final String GET_NOTIFICATION = API + "notification/list";
    public static final String SET_NOTIFICATION_READ = API + "notification/read";
    /**
     * A generic file upload path, separate from annex/upload above.
     */
    public static final String UPLOAD_FILE = API + "file/upload";
    public static final String GET_COMMON_FIELD = API + "common/field";
    public static final String AREA = API + "common/area";
}
