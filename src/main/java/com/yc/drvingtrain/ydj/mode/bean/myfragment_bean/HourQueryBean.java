package com.yc.drvingtrain.ydj.mode.bean.myfragment_bean;

import com.yc.drvingtrain.ydj.mode.bean.BaseBean;

import java.util.List;

/**
 * 学时查询：每个科目一条，item 为该科目下的各项学时
 */
public class HourQueryBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String subject;
        private String outlineHoursText;  //大纲学时
        private int checkState;           //审核状态 0~3
        private String checkStateText;
        private String checkTime;
        private List<ItemBeanX> item;

        public String getSubject() {
            return subject;
        }

        public String getOutlineHoursText() {
            return outlineHoursText;
        }

        public int getCheckState() {
            return checkState;
        }

        public String getCheckStateText() {
            return checkStateText;
        }

        public String getCheckTime() {
            return checkTime;
        }

        public List<ItemBeanX> getItem() {
            return item;
        }

        /**
         * 一项学时：item 为空时只显示 value，否则显示两个子项，中间是 joinMark
         */
        public static class ItemBeanX {
            private String text;
            private String value;
            private String joinMark;
            private List<ItemBean> item;

            public String getText() {
                return text;
            }

            public String getValue() {
                return value;
            }

            public String getJoinMark() {
                return joinMark;
            }

            public List<ItemBean> getItem() {
                return item;
            }

            public static class ItemBean {
                private String text;
                private String value;

                public String getText() {
                    return text;
                }

                public String getValue() {
                    return value;
                }
            }
        }
    }
}
