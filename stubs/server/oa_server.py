#!/usr/bin/env python3
"""Stand-in for the OA backend that the app talks to and that can't be had: the staff system
(YDJK), single sign-on, the manager (company, contacts), press, application, approval (xflow),
report and network-disk services, plus the files the app loads (Weex bundles, web pages, images).

It works on its own data: seed.json beside it is loaded at start and kept in memory, and changes
last while it runs. Every host the app names reaches it through the app's oa.server setting; only
paths matter. A request names its user with the header Authorization "<token_type> <token>"; a
protected endpoint without a known token answers HTTP 401.

    python3 stubs/server/oa_server.py --port 8080
"""
import argparse
import copy
import hashlib
import json
import mimetypes
import os
import random
import re
import threading
import time
import uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
SSO = "/api/mobilework-sso-service"
MANAGER = "/api/mobilework-manager-service"
PRESS = "/api/mobilework-press-service"
APPS = "/api/mobilework-application-service"
XFLOW = "/api/mobilework-xflow-service"
REPORT = "/api/mobilework-report-service"
DISK = "/api/mobilework-networkdisk-service"
CODE_SECONDS = 300

ROUTES = []


def route(method, pattern, protected=True):
    def add(handler):
        ROUTES.append((method, re.compile("^" + pattern + "$"), handler, protected))
        return handler
    return add


def md5(text):
    """The app's MD5Utils.md5Decode32: the digest's 32 lower-case hex digits."""
    return hashlib.md5(text.encode("utf-8")).hexdigest()


def ok(data=None, msg="success"):
    return {"status": 200, "msg": msg, "data": data}


def refuse(status, msg):
    return {"status": status, "msg": msg, "data": None}


class State:
    def __init__(self, seed):
        self.lock = threading.RLock()
        self.data = copy.deepcopy(seed)
        self.tokens = {}      # token -> {"userId", "compid"}
        self.codes = {}       # mobile -> (code, expiry)
        self.code_ids = {}    # codeId -> mobile
        self.next_id = 1000

    def new_id(self):
        self.next_id += 1
        return self.next_id

    def sso_user(self, **match):
        for user in self.data["sso_users"]:
            if all(user.get(k) == v for k, v in match.items()):
                return user
        return None

    def contact(self, **match):
        for person in self.data["contacts"]:
            if all(person.get(k) == v for k, v in match.items()):
                return person
        return None

    def issue_token(self, user):
        token = uuid.uuid4().hex
        self.tokens[token] = {"userId": user["userId"], "compid": (user["companies"] or [0])[0]}
        return {"access_token": token, "token_type": "Bearer", "refresh_token": uuid.uuid4().hex,
                "expires_in": 7200, "scope": "app", "error_code": 0}


class Request:
    def __init__(self, handler, state):
        url = urlparse(handler.path)
        self.path = url.path
        self.query = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        self.headers = handler.headers
        length = int(handler.headers.get("Content-Length") or 0)
        self.body = handler.rfile.read(length) if length else b""
        kind = handler.headers.get("Content-Type") or ""
        self.form, self.json = {}, None
        if "json" in kind and self.body:
            self.json = json.loads(self.body.decode("utf-8"))
        elif "x-www-form-urlencoded" in kind:
            self.form = {k: v[0] for k, v in parse_qs(self.body.decode("utf-8"), keep_blank_values=True).items()}
        self.base = "http://" + (handler.headers.get("Host") or "127.0.0.1")
        self.session = None
        auth = (handler.headers.get("Authorization") or "").split(" ")
        if len(auth) == 2 and auth[1] in state.tokens:
            self.session = state.tokens[auth[1]]
            self.token = auth[1]

    def user(self, state):
        return state.sso_user(userId=self.session["userId"])

    def param(self, name, default=""):
        if self.json is not None and name in self.json:
            return self.json[name]
        return self.form.get(name, self.query.get(name, default))

    def absolute(self, path):
        return path if not path or path.startswith("http") else self.base + path


# ---------------------------------------------------------------- staff system (YDJK)

def staff_login(state, req, key):
    person = next((s for s in state.data["staff"] if s[key] == req.param(key)), None)
    if person and req.param("password") == (person.get("md5") or md5(person["password"])):
        return {"mesg": "成功", "name": person["name"]}
    return {"mesg": "失败"}


route("POST", "/YDJK/checkPernr_JK02", False)(lambda state, req: staff_login(state, req, "pernr"))
route("POST", "/YDJK/checkPernr_JK03", False)(lambda state, req: staff_login(state, req, "tel"))
route("POST", "/YDJK/checkPernr_JK04", False)(lambda state, req: staff_login(state, req, "idcar"))


@route("POST", "/YDJK/checkPernr_JK05", False)
def staff_change_password(state, req):
    for person in state.data["staff"]:
        if req.param("pernr") in (person["pernr"], person["tel"], person["idcar"]):
            person["md5"] = req.param("password")
            return {"mesg": "成功", "name": person["name"]}
    return {"mesg": "失败"}


# ---------------------------------------------------------------- single sign-on

@route("POST", SSO + "/uaa/login", False)
def sso_login(state, req):
    user = state.sso_user(mobile=req.param("username"))
    if not user or not user["active"] or user["password"] != req.param("password"):
        return {"error": "invalid_grant", "error_description": "用户名或密码错误", "error_code": 401}
    return state.issue_token(user)


@route("POST", SSO + "/uaa/verify_code_id_login", False)
def code_id_login(state, req):
    mobile = state.code_ids.get(req.param("codeId"))
    if mobile is None:
        return {"error": "invalid_grant", "error_description": "验证码已失效", "error_code": 401}
    user = state.sso_user(mobile=mobile)
    if user is None:
        person = state.contact(mobile=mobile)
        user = {"userId": state.new_id(), "userName": person["userName"] if person else mobile, "mobile": mobile,
                "password": "", "email": "", "phone": "", "active": False, "industryId": "",
                "companies": [person["compId"]] if person else []}
        state.data["sso_users"].append(user)
    return state.issue_token(user)


@route("POST", SSO + "/public/security/send_fake_verify_code", False)
def send_code(state, req):
    mobile = req.param("mobile")
    if not re.match(r"^1\d{10}$", mobile):
        return refuse(400, "手机号格式不正确")
    code = "%06d" % random.randint(0, 999999)
    state.codes[mobile] = (code, time.time() + CODE_SECONDS)
    print("[SMS] verification code for %s: %s" % (mobile, code), flush=True)
    return ok(None, "验证码已发送")


@route("POST", SSO + "/public/security/verify_verification_code", False)
def verify_code(state, req):
    mobile, code = req.param("mobile"), req.param("code")
    sent = state.codes.get(mobile)
    code_id = None
    if sent is None or sent[0] != code:
        inner = {"status": 4001, "msg": "验证码错误", "data": None}
    elif time.time() > sent[1]:
        inner = {"status": 400, "msg": "验证码已过期", "data": None}
    else:
        del state.codes[mobile]
        code_id = uuid.uuid4().hex
        state.code_ids[code_id] = mobile
        user, person = state.sso_user(mobile=mobile), state.contact(mobile=mobile)
        if user and user["active"]:
            inner = {"status": 200, "msg": "已注册", "data": None}
        elif user or person:
            invited = None if user else {"userId": person["userId"], "userPwd": "", "userName": person["userName"],
                                         "mobile": mobile, "email": person["email"], "phone": person["telephone"],
                                         "active": False, "industryId": ""}
            inner = {"status": 4003, "msg": "未激活", "data": invited}
        else:
            inner = {"status": 4002, "msg": "未注册", "data": None}
    return ok({"codeId": code_id, "data": inner})


def register_or_activate(state, req, code_id, create):
    mobile = state.code_ids.get(code_id)
    if mobile is None:
        return refuse(4001, "验证已失效，请重新获取验证码")
    user = state.sso_user(mobile=mobile)
    if create and user is not None:
        return refuse(4005, "该手机号已注册")
    if not create and user is None:
        return refuse(4002, "该手机号未注册")
    if create:
        user = {"userId": state.new_id(), "mobile": mobile, "companies": [], "email": "", "phone": ""}
        state.data["sso_users"].append(user)
    user.update({"userName": req.param("userName"), "password": req.param("userPwd"),
                 "industryId": req.param("industryId"), "active": True})
    token = state.issue_token(user)["access_token"]
    return ok({"token": token, "user": {"userName": user["mobile"], "userPwd": user["password"]}})


route("POST", SSO + "/uaa/register/(?P<code_id>[^/]+)", False)(
    lambda state, req, code_id: register_or_activate(state, req, code_id, True))
route("POST", SSO + "/account/active/(?P<code_id>[^/]+)", False)(
    lambda state, req, code_id: register_or_activate(state, req, code_id, False))


@route("GET", SSO + "/public/industry", False)
def industry(state, req):
    return ok([i for i in state.data["industries"] if i["pid"] == req.param("fid")])


@route("POST", SSO + "/user/m_exist/(?P<mobile>[^/]+)", False)
def user_exist(state, req, mobile):
    user = state.sso_user(mobile=mobile)
    if user is None:
        return refuse(4002, "用户不存在")
    companies = [{"compid": c["compid"], "compname": c["compname"], "hasPassword": c["hasPassword"]}
                 for c in state.data["companies"] if c["compid"] in user["companies"]]
    return ok({"token": "", "user": user_view(user), "companyList": companies})


def user_view(user):
    return {"userId": user["userId"], "userPwd": "", "userName": user["userName"], "mobile": user["mobile"],
            "email": user["email"], "phone": user["phone"], "active": user["active"], "industryId": user["industryId"]}


@route("POST", SSO + "/account/password/revoke")
def revoke_password(state, req):
    password = req.param("newpwd")
    if not 6 <= len(password) <= 20:
        return refuse(400, "密码需为6~20位")
    user = req.user(state)
    user["password"], user["active"] = password, True
    return ok(None, "密码设置成功")


@route("GET", SSO + "/account/session")
def session(state, req):
    user = req.user(state)
    comp = next((c for c in state.data["companies"] if c["compid"] == req.session["compid"]), None)
    person = state.contact(mobile=user["mobile"])
    dept = None
    if person and comp:
        dept = next((d for d in state.data["departments"] if d["deptId"] in person["deptIds"]), None)
    return ok({"user": {"userId": user["userId"], "userName": user["userName"], "mobile": user["mobile"]},
               "comp": comp and {"adminId": comp["adminId"], "compId": comp["compid"], "compName": comp["compname"],
                                 "dept": dept and {"deptId": dept["deptId"], "deptName": dept["deptName"]}}})


@route("POST", SSO + "/user/logout/(?P<token>.+)")
def logout(state, req, token):
    state.tokens.pop(unquote(token).split(" ")[-1], None)
    return ok(None, "已退出")


@route("GET", SSO + "/uaa/company/login/(?P<compid>\\d+)")
def company_login(state, req, compid):
    if int(compid) not in req.user(state)["companies"]:
        return refuse(403, "未加入该公司")
    req.session["compid"] = int(compid)
    return ok(None, "登录公司成功")


@route("POST", SSO + "/account/mob/mobile")
def change_mobile(state, req):
    mobile = req.param("mobile")
    if not re.match(r"^1\d{10}$", mobile or ""):
        return refuse(400, "手机号格式不正确")
    if state.sso_user(mobile=mobile):
        return refuse(4005, "该手机号已被使用")
    user = req.user(state)
    person = state.contact(mobile=user["mobile"])
    user["mobile"] = mobile
    if person:
        person["mobile"] = mobile
    return ok(None, "更改成功")


@route("POST", SSO + "/account/mob/telephone")
def change_telephone(state, req):
    person = state.contact(mobile=req.user(state)["mobile"])
    if person is None:
        return refuse(404, "没有个人信息")
    person["telephone"] = req.param("phone")
    return ok(None, "更改成功")


# ---------------------------------------------------------------- manager: companies, contacts

@route("POST", MANAGER + "/company/joined")
def joined(state, req):
    ids = req.user(state)["companies"]
    return ok([{"compid": c["compid"], "compname": c["compname"], "hasPassword": c["hasPassword"]}
               for c in state.data["companies"] if c["compid"] in ids])


def dept_view(d):
    return {"compId": d["compId"], "deptDescription": d["deptDescription"], "deptFid": d["deptFid"],
            "deptId": d["deptId"], "deptLevel": d["deptLevel"], "deptManagerid": 0, "deptName": d["deptName"],
            "deptOthermanagerids": ""}


def person_view(p):
    return {"compId": p["compId"], "deptId": p["deptIds"][0], "email": p["email"], "jobnumber": p["jobnumber"],
            "mobile": p["mobile"], "remark": "", "userCode": p["jobnumber"], "userId": p["userId"],
            "userName": p["userName"], "userSex": p["userSex"]}


def person_detail(state, p):
    view = person_view(p)
    view.update({"position": p["position"], "telephone": p["telephone"], "managepwd": "", "managesalt": "",
                 "list": [dict(dept_view(d), creattime=0, delflag=False)
                          for d in state.data["departments"] if d["deptId"] in p["deptIds"]]})
    return view


@route("POST", MANAGER + "/contacts/department/sub_departments/(?P<dept>\\d+)")
def sub_departments(state, req, dept):
    return ok([dept_view(d) for d in state.data["departments"]
               if d["deptFid"] == int(dept) and d["compId"] == req.session["compid"]])


@route("POST", MANAGER + "/contacts/department/users/(?P<dept>\\d+)")
def department_users(state, req, dept):
    return ok([person_view(p) for p in state.data["contacts"]
               if int(dept) in p["deptIds"] and p["compId"] == req.session["compid"]])


@route("POST", MANAGER + "/contacts/user/query")
def user_query(state, req):
    name = req.param("name")
    return ok([{"userId": p["userId"], "userName": p["userName"]} for p in state.data["contacts"]
               if name and name in p["userName"] and p["compId"] == req.session["compid"]])


@route("POST", MANAGER + "/contacts/user/detail/(?P<user_id>\\d+)")
def user_detail(state, req, user_id):
    person = state.contact(userId=int(user_id))
    return ok(person_detail(state, person)) if person else refuse(404, "没有该人员")


@route("POST", MANAGER + "/mob/detail/user")
def my_detail(state, req):
    person = state.contact(mobile=req.user(state)["mobile"])
    return ok(person_detail(state, person)) if person else refuse(404, "没有个人信息")


# ---------------------------------------------------------------- press: news, notices

def news_view(req, n):
    view = {k: v for k, v in n.items() if k != "groupId"}
    view.update({"pressImgUrl": req.absolute(n["pressImgUrl"]), "pressManyId": 0, "pressState": 1, "pressShare": 0,
                 "pressShareUrl": "", "pressUserId": 1, "groupType": n["groupId"]})
    if n["pressType"] == 1:
        view["pressDetail"] = req.absolute(n["pressDetail"])
    return view


def page_of(req, items):
    page, rows = int(req.param("page", "0") or 0), int(req.param("rows", "10") or 10)
    return items[page * rows:(page + 1) * rows]


@route("POST", PRESS + "/pressgroup/findgroup")
def news_groups(state, req):
    return ok([dict(g, groupImgUrl="", groupDsec="") for g in state.data["news_groups"]
               if g["compId"] == req.session["compid"]])


@route("POST", PRESS + "/press/findpressbygroupMob")
def news_by_group(state, req):
    group = int(req.param("groupId", "0") or 0)
    return ok([news_view(req, n) for n in page_of(req, [n for n in state.data["news"] if n["groupId"] == group])])


@route("POST", PRESS + "/press/findPressMob")
def news_by_type(state, req):
    kind = int(req.param("type", "0") or 0)
    return ok([news_view(req, n) for n in page_of(req, [n for n in state.data["news"] if n["groupId"] == kind])])


@route("POST", PRESS + "/press/findNewsPagesMob")
def news_page(state, req):
    items = page_of(req, state.data["news"])
    return news_view(req, items[0]) if items else {}


@route("POST", PRESS + "/press/findByNewsId")
def news_detail(state, req):
    news = next((n for n in state.data["news"] if n["pressId"] == req.param("pressId")), None)
    return ok(news_view(req, news)) if news else refuse(404, "新闻不存在")


@route("POST", PRESS + "/press/findNewsROllOne")
def roll_news(state, req):
    groups = [g["id"] for g in state.data["news_groups"] if g["compId"] == req.session["compid"]]
    return ok([news_view(req, n) for n in state.data["news"] if n["pressRollState"] == 1 and n["groupId"] in groups])


@route("POST", PRESS + "/notice/findSysNoticeApp")
def notices(state, req):
    return ok([dict(n, noticeFilePath=req.absolute(n["noticeFilePath"]), noticeAppID=str(n["noticeID"]),
                    noticeCreateTime=0, noticeUpdateTime=0, noticeCreateUser="", noticeUpdateUser="")
               for n in state.data["notices"] if n["noticeCompID"] == req.session["compid"]])


# ---------------------------------------------------------------- applications

def app_view(req, app):
    return dict(app, appIcon=req.absolute(app["appIcon"]), ompLink=req.absolute(app["ompLink"]),
                countUrl=req.absolute(app["countUrl"]), applicationDownload=req.absolute(app["applicationDownload"]))


def app_by_id(state, app_id):
    return next((a for a in state.data["apps"] if a["id"] == app_id), None)


@route("POST", APPS + "/appgroup/assembledatamob")
def app_groups(state, req):
    return ok([{"groupName": g["groupName"], "groupId": g["groupId"], "compId": g["compId"],
                "list": [app_view(req, app_by_id(state, i)) for i in g["apps"]]}
               for g in state.data["app_groups"] if g["compId"] == req.session["compid"]])


@route("POST", APPS + "/compuserapp/find/appinfo")
def my_apps(state, req):
    ids = state.data["user_apps"].get(str(req.session["userId"]), [])
    return ok([app_view(req, app_by_id(state, i)) for i in ids])


@route("POST", APPS + "/compuserapp/save/appinfo")
def save_my_apps(state, req):
    apps = sorted(req.json.get("apps", []), key=lambda a: int(a["sortOrder"]))
    ids = [int(a["appId"]) for a in apps]
    if any(app_by_id(state, i) is None for i in ids):
        return refuse(404, "应用不存在")
    state.data["user_apps"][str(req.session["userId"])] = ids
    return ok(None, "保存成功")


@route("POST", APPS + "/beanch/findone")
def workspace(state, req):
    return ok({"beanCompId": req.session["compid"], "beanchId": "1", "beanchVersion": 1, "beanchType": 1,
               "appointValue": 1, "beanchUrl": req.base + "/", "beanchTab": "工作台", "beanchTypeModel": 0})


@route("GET", XFLOW + "/bus/pending/count", False)
def pending_count(state, req):
    user = state.sso_user(mobile=req.param("username"))
    if user is None or user["password"] != req.param("password"):
        return {"data": "0"}
    return {"data": str(sum(1 for a in state.data["approvals"]
                            if a["assignee"] == user["mobile"] and a["state"] == "pending"))}


# ---------------------------------------------------------------- approvals, reports

@route("POST", XFLOW + "/bus/group/displaygourpbus")
def approval_groups(state, req):
    return ok([{"busGroupId": g["busGroupId"], "busGroupName": g["busGroupName"], "busGroupExplain": "",
                "busIds": ",".join(str(b["busID"]) for b in g["list"]),
                "list": [dict(b, busLog=req.absolute(b["busLog"]), busCompID=g["compId"]) for b in g["list"]]}
               for g in state.data["approval_groups"] if g["compId"] == req.session["compid"]])


@route("POST", REPORT + "/report/group/findgroupsApp")
def report_groups(state, req):
    return ok([dict(r, reportIds=str(r["id"]), userId=req.session["userId"], createTime="", updateTime="")
               for r in state.data["reports"] if r["compId"] == req.session["compid"]])


# ---------------------------------------------------------------- network disk

def disk_key(req, zone):
    return ("user:%d" % req.session["userId"]) if zone == "user_disk" else ("company:%d" % req.session["compid"])


def disk_files(state, req, zone):
    return state.data["disk"].setdefault(disk_key(req, zone), [])


def file_view(f):
    view = {k: v for k, v in f.items() if k != "content"}
    view["fileSize"] = len(f["content"].encode("utf-8")) if isinstance(f["content"], str) else len(f["content"])
    return view


ZONE = "(?P<zone>user_disk|comp_disk/normal_zone)"


@route("GET", DISK + "/" + ZONE + "/files/(?P<parent>\\d+)")
def list_files(state, req, zone, parent):
    files = [file_view(f) for f in disk_files(state, req, zone) if f["pid"] == int(parent)]
    return ok(sorted(files, key=lambda f: (not f["dir"], f["fileName"])))


@route("POST", DISK + "/" + ZONE + "/folder/create")
def create_folder(state, req, zone):
    name, pid = (req.param("folderName") or "").strip(), int(req.param("pid") or 0)
    files = disk_files(state, req, zone)
    if not name:
        return refuse(400, "文件夹名称不能为空")
    if any(f["pid"] == pid and f["fileName"] == name for f in files):
        return refuse(409, "已有同名文件")
    files.append({"fileId": state.new_id(), "fileName": name, "typeCode": 0, "dir": True, "pid": pid,
                  "uploadTime": int(time.time() * 1000), "content": ""})
    return ok(None, "创建成功")


@route("POST", DISK + "/" + ZONE + "/file/rename")
def rename_file(state, req, zone):
    target = next((f for f in disk_files(state, req, zone) if f["fileId"] == int(req.param("fileId") or 0)), None)
    name = (req.param("fileName") or "").strip()
    if target is None:
        return refuse(404, "文件不存在")
    if not name:
        return refuse(400, "名称不能为空")
    target["fileName"] = name
    return ok(None, "重命名成功")


@route("GET", DISK + "/" + ZONE + "/file/delete/(?P<file_id>\\d+)")
def delete_file(state, req, zone, file_id):
    files = disk_files(state, req, zone)
    gone = {int(file_id)}
    while True:
        more = {f["fileId"] for f in files if f["pid"] in gone} - gone
        if not more:
            break
        gone |= more
    if not any(f["fileId"] == int(file_id) for f in files):
        return refuse(404, "文件不存在")
    files[:] = [f for f in files if f["fileId"] not in gone]
    return ok(None, "删除成功")


TYPE_CODES = [("image/", 1), ("video/", 2), ("audio/", 3), ("zip", 4), ("rar", 4), ("pdf", 5),
              ("excel", 6), ("sheet", 6), ("word", 7), ("powerpoint", 8), ("presentation", 8)]


@route("POST", DISK + "/" + ZONE + "/file/upload/(?P<parent>\\d+)")
def upload_file(state, req, zone, parent):
    kind = req.headers.get("Content-Type") or "application/octet-stream"
    ext = mimetypes.guess_extension(kind.split(";")[0]) or ""
    code = next((c for k, c in TYPE_CODES if k in kind), 5)
    files = disk_files(state, req, zone)
    files.append({"fileId": state.new_id(), "fileName": "上传文件%d%s" % (len(files) + 1, ext), "typeCode": code,
                  "dir": False, "pid": int(parent), "uploadTime": int(time.time() * 1000), "content": req.body})
    return ok(None, "上传成功")


@route("GET", DISK + "/" + ZONE + "/file/download/(?P<file_id>\\d+)")
def download_file(state, req, zone, file_id):
    target = next((f for f in disk_files(state, req, zone) if f["fileId"] == int(file_id) and not f["dir"]), None)
    if target is None:
        return 404, "text/plain", b"not found"
    content = target["content"]
    return 200, "application/octet-stream", content.encode("utf-8") if isinstance(content, str) else content


@route("GET", DISK + "/(?P<zone>user_disk|comp_disk)/info")
def disk_info(state, req, zone):
    files = disk_files(state, req, "user_disk" if zone == "user_disk" else "comp_disk/normal_zone")
    used = sum(file_view(f)["fileSize"] for f in files)
    return ok({"diskId": 1 if zone == "user_disk" else 2, "type": 0 if zone == "user_disk" else 1,
               "totalSize": 1024 * 1024 * 1024, "usedSize": used, "fee": 0, "expireTime": 0})


@route("POST", DISK + "/share/generate")
def share(state, req):
    location = int(req.param("fileLocation", "0") or 0)
    zone = "user_disk" if location == 0 else "comp_disk/normal_zone"
    target = next((f for f in disk_files(state, req, zone) if f["fileId"] == int(req.param("fileId") or 0)), None)
    if target is None:
        return refuse(404, "文件不存在")
    user = req.user(state)
    expire = time.time() + int(req.param("seconds", "604800") or 604800)
    return ok({"id": state.new_id(), "fileId": target["fileId"], "compId": req.session["compid"],
               "userId": user["userId"], "userName": user["userName"], "fileName": target["fileName"],
               "shareToken": uuid.uuid4().hex, "password": "".join(random.choice("abcdefghjkmnpqrstuvwxyz23456789")
                                                                    for _ in range(4)),
               "browseCount": 0, "downloadCount": 0, "compName": "",
               "expireTime": time.strftime("%Y-%m-%d %H:%M", time.localtime(expire))})


# ---------------------------------------------------------------- files

PAGE = """<!DOCTYPE html><html><head><meta charset="utf-8"><title>%s</title></head>
<body><h3>%s</h3><p>%s</p></body></html>"""

WEEX = """// Weex bundle: %s
define('@weex-component/%s', function (require, exports, module) {
  module.exports = { data: function () { return { title: '%s' } },
    template: { type: 'div', children: [{ type: 'text', attr: { value: '{{title}}' } }] } }
})
bootstrap('@weex-component/%s')
"""


@route("GET", "/", False)
def home_page(state, req):
    return 200, "text/html; charset=utf-8", (PAGE % ("OA", "OA", "工作台 / 找回密码 / 注册")).encode("utf-8")


@route("GET", "/apps/(?P<app>[a-z]+)/(?P<page>[a-zA-Z]+)\\.html", False)
def app_page(state, req, app, page):
    detail = " ".join("%s=%s" % kv for kv in sorted(req.query.items()))
    return 200, "text/html; charset=utf-8", (PAGE % (app, app + "/" + page, detail)).encode("utf-8")


@route("GET", "/apps/xflow/(?P<name>approvalList|customForm)\\.js", False)
def weex_bundle(state, req, name):
    return 200, "application/javascript", (WEEX % (name, name, name, name)).encode("utf-8")


@route("GET", "/fdfs_tracker_api/(?P<name>[a-z0-9]+\\.png)", False)
def image(state, req, name):
    path = os.path.join(HERE, "files", name)
    if not os.path.isfile(path):
        return 404, "text/plain", b"not found"
    with open(path, "rb") as f:
        return 200, "image/png", f.read()


@route("GET", "/files/download", False)
def page_download(state, req):
    return 200, "text/plain; charset=utf-8", ("文件 %s 的内容\n" % req.param("id")).encode("utf-8")


# ---------------------------------------------------------------- HTTP

class Handler(BaseHTTPRequestHandler):
    state = None

    def handle_any(self, method):
        req = Request(self, self.state)
        for route_method, pattern, handler, protected in ROUTES:
            match = pattern.match(req.path)
            if route_method != method or not match:
                continue
            if protected and req.session is None:
                return self.send(401, "application/json", b'{"status":401,"msg":"unauthorized"}')
            with self.state.lock:
                result = handler(self.state, req, **match.groupdict())
            if isinstance(result, tuple):
                return self.send(*result)
            return self.send(200, "application/json;charset=utf-8", json.dumps(result, ensure_ascii=False).encode("utf-8"))
        self.send(404, "text/plain", b"not found")

    def send(self, code, kind, body):
        self.send_response(code)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        self.handle_any("GET")

    def do_POST(self):
        self.handle_any("POST")

    def log_message(self, fmt, *args):
        print("%s %s" % (self.address_string(), fmt % args), flush=True)


def main():
    parser = argparse.ArgumentParser(description=__doc__.split("\n\n")[0])
    parser.add_argument("--port", type=int, default=8080)
    parser.add_argument("--host", default="127.0.0.1")
    parser.add_argument("--seed", default=os.path.join(HERE, "seed.json"))
    args = parser.parse_args()
    with open(args.seed, encoding="utf-8") as f:
        Handler.state = State(json.load(f))
    server = ThreadingHTTPServer((args.host, args.port), Handler)
    print("OA stand-in server on http://%s:%d" % (args.host, args.port), flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
