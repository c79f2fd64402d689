/*
 * Holds the result of a volunteer-table analysis as nested plain objects: the chosen majors, a
 * category name, the user's score transcript, three groups of selected and not-selected counts,
 * suggestion items, a city distribution and two evaluation texts. Each class has public fields and
 * getters that return those fields directly, with no setters and no logic, so whatever fills an
 * instance writes the fields itself. HollandBean and MbitBean are not the type of any field in
 * this file; they are only the shapes the evaluation texts are parsed into.
 */
package xt.pasate.typical.bean;

import java.util.List;

/**
 * Volunteer table analysis (VolunteerAnalyseActivity). holland and mbti are JSON strings that
 * the screen parses again into HollandBean list and MbitBean.
 */
public class AnalyseBean {
    /**
     * Reuses the enrollment type of VolunteerSchoolBean, so a change to that class also changes
     * what a major entry holds here.
     */
    public List<VolunteerSchoolBean.ListBean.EnrollmentsBean> major;
    public CategoryBean category;
    /**
     * Score, rank and the other figures in TranscriptBean are held as text, so a screen that
     * compares or adds them has to parse them first.
     */
    public TranscriptBean transcript;
    public GeneralBean general;
    public List<SuggestItem> suggest_item;
    public DistributionBean distribution;
    public EvaluationBean evaluation;

    /**
     * Returns the list itself, not a copy, so changes made by a caller show in this object.
     */
    public List<VolunteerSchoolBean.ListBean.EnrollmentsBean> getMajor() {
        return major;
    }

    public CategoryBean getCategory() {
        return category;
    }

    public TranscriptBean getTranscript() {
        return transcript;
    }

    public GeneralBean getGeneral() {
        return general;
    }

    public List<SuggestItem> getSuggest_item() {
        return suggest_item;
    }

    public DistributionBean getDistribution() {
        return distribution;
    }

    public EvaluationBean getEvaluation() {
        return evaluation;
    }

    public static class CategoryBean {
        public String name;

        public String getName() {
            return name;
        }
    }

    public static class TranscriptBean {
        public String province;
        public String score;
        public String rank;
        public String rank_year;
        public String subject;
        public String batch_score;
        public String excess_score;

        public String getProvince() {
            return province;
        }

        public String getScore() {
            return score;
        }

        public String getRank() {
            return rank;
        }

        public String getRank_year() {
            return rank_year;
        }

        public String getSubject() {
            return subject;
        }

        public String getBatch_score() {
            return batch_score;
        }

        public String getExcess_score() {
            return excess_score;
        }
    }

    /**
     * Groups three CountBean values under the names bao, chong and wen; each one holds its
     * selected and not-selected counts as text, not as numbers.
     */
    public static class GeneralBean {
        public CountBean bao;
        public CountBean chong;
        public CountBean wen;

        public CountBean getBao() {
            return bao;
        }

        public CountBean getChong() {
            return chong;
        }

        public CountBean getWen() {
            return wen;
        }

        public static class CountBean {
            public String selected;
            public String not_selected;

            public String getSelected() {
                return selected;
            }

            public String getNot_selected() {
                return not_selected;
            }
        }
    }

    public static class SuggestItem {
        public String title;
        public String description;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }
    }

    public static class DistributionBean {
        /**
         * cities_count is a separate field from the list, so nothing here keeps it equal to
         * cities.size().
         */
        public int cities_count;
        public List<CitiesBean> cities;

        public int getCities_count() {
            return cities_count;
        }

        public List<CitiesBean> getCities() {
            return cities;
        }

        public static class CitiesBean {
            public int count;
            public String name;

            public int getCount() {
                return count;
            }

            public String getName() {
                return name;
            }
        }
    }

    public static class EvaluationBean {
        public String holland;
        public String mbti;

        public String getHolland() {
            return holland;
        }

        public String getMbti() {
            return mbti;
        }

        /**
         * As a static nested class it holds no reference to an EvaluationBean, and no field in
         * this file has this type, so it is filled only by parsing the holland text.
         */
        public static class HollandBean {
            public String name;
            public String description;
            public AnalysisBean analysis;

            public String getName() {
                return name;
            }

            public String getDescription() {
                return description;
            }

            public AnalysisBean getAnalysis() {
                return analysis;
            }

            public static class AnalysisBean {
                public List<String> profession;

                public List<String> getProfession() {
                    return profession;
                }
            }
        }

        /**
         * No field of EvaluationBean refers to this type; tag and job_interest are set only when
         * the mbti text is parsed into it.
         */
        public static class MbitBean {
            public String tag;
            public List<String> job_interest;

            public String getTag() {
                return tag;
            }

            public List<String> getJob_interest() {
                return job_interest;
            }
        }
    }
}
