package com.alrera.service.im.net.req.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ResponseProto {
    private static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor internal_static_protobuf_ResponseMessageProto_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_protobuf_ResponseMessageProto_fieldAccessorTable;

    private ResponseProto() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    static {
        String[] descriptorData = new String[]{"\n\u0013ResponseProto.proto\u0012\bprotobuf\"}\n\u0014ResponseMessageProto\u0012\u000f\n\u0007errorNo\u0018\u0001 \u0001(\t\u0012\u0011\n\terrorInfo\u0018\u0002 \u0001(\t\u0012\u0011\n\tmodelName\u0018\u0003 \u0001(\t\u0012\u000e\n\u0006result\u0018\u0004 \u0001(\t\u0012\r\n\u0005msgId\u0018\u0005 \u0001(\t\u0012\u000f\n\u0007eventId\u0018\u0006 \u0001(\tB6\n%com.amico.service.im.net.req.protobufB\rResponseProtob\u0006proto3"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                descriptor = root;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
        internal_static_protobuf_ResponseMessageProto_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        internal_static_protobuf_ResponseMessageProto_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_protobuf_ResponseMessageProto_descriptor, new String[]{"ErrorNo", "ErrorInfo", "ModelName", "Result", "MsgId", "EventId"});
    }

    public static final class ResponseMessageProto extends GeneratedMessageV3 implements ResponseMessageProtoOrBuilder {
        private static final ResponseMessageProto DEFAULT_INSTANCE = new ResponseMessageProto();
        public static final int ERRORNO_FIELD_NUMBER = 1;
        private volatile Object errorNo_;
        public static final int ERRORINFO_FIELD_NUMBER = 2;
        private volatile Object errorInfo_;
        public static final int MODELNAME_FIELD_NUMBER = 3;
        private volatile Object modelName_;
        public static final int RESULT_FIELD_NUMBER = 4;
        private volatile Object result_;
        public static final int MSGID_FIELD_NUMBER = 5;
        private volatile Object msgId_;
        public static final int EVENTID_FIELD_NUMBER = 6;
        private volatile Object eventId_;
        private byte memoizedIsInitialized = -1;
        private static final long serialVersionUID = 0L;
        private static final Parser<ResponseMessageProto> PARSER = new AbstractParser<ResponseMessageProto>() {
            public ResponseMessageProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new ResponseMessageProto(input, extensionRegistry);
            }
        };

        private ResponseMessageProto(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private ResponseMessageProto() {
            this.errorNo_ = "";
            this.errorInfo_ = "";
            this.modelName_ = "";
            this.result_ = "";
            this.msgId_ = "";
            this.eventId_ = "";
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private ResponseMessageProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            } else {
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
                boolean done = false;

                try {
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                this.errorNo_ = input.readStringRequireUtf8();
                                break;
                            case 18:
                                this.errorInfo_ = input.readStringRequireUtf8();
                                break;
                            case 26:
                                this.modelName_ = input.readStringRequireUtf8();
                                break;
                            case 34:
                                this.result_ = input.readStringRequireUtf8();
                                break;
                            case 42:
                                this.msgId_ = input.readStringRequireUtf8();
                                break;
                            case 50:
                                this.eventId_ = input.readStringRequireUtf8();
                                break;
                            default:
                                if (!this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
                } finally {
                    this.unknownFields = unknownFields.build();
                    this.makeExtensionsImmutable();
                }

            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ResponseProto.internal_static_protobuf_ResponseMessageProto_descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ResponseProto.internal_static_protobuf_ResponseMessageProto_fieldAccessorTable.ensureFieldAccessorsInitialized(ResponseMessageProto.class, ResponseMessageProto.Builder.class);
        }

        public String getErrorNo() {
            Object ref = this.errorNo_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.errorNo_ = s;
                return s;
            }
        }

        public ByteString getErrorNoBytes() {
            Object ref = this.errorNo_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.errorNo_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getErrorInfo() {
            Object ref = this.errorInfo_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.errorInfo_ = s;
                return s;
            }
        }

        public ByteString getErrorInfoBytes() {
            Object ref = this.errorInfo_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.errorInfo_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getModelName() {
            Object ref = this.modelName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.modelName_ = s;
                return s;
            }
        }

        public ByteString getModelNameBytes() {
            Object ref = this.modelName_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.modelName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getResult() {
            Object ref = this.result_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.result_ = s;
                return s;
            }
        }

        public ByteString getResultBytes() {
            Object ref = this.result_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.result_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getMsgId() {
            Object ref = this.msgId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.msgId_ = s;
                return s;
            }
        }

        public ByteString getMsgIdBytes() {
            Object ref = this.msgId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.msgId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getEventId() {
            Object ref = this.eventId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.eventId_ = s;
                return s;
            }
        }

        public ByteString getEventIdBytes() {
            Object ref = this.eventId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.eventId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.getErrorNoBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.errorNo_);
            }

            if (!this.getErrorInfoBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, this.errorInfo_);
            }

            if (!this.getModelNameBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, this.modelName_);
            }

            if (!this.getResultBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 4, this.result_);
            }

            if (!this.getMsgIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 5, this.msgId_);
            }

            if (!this.getEventIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 6, this.eventId_);
            }

            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (!this.getErrorNoBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(1, this.errorNo_);
                }

                if (!this.getErrorInfoBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(2, this.errorInfo_);
                }

                if (!this.getModelNameBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(3, this.modelName_);
                }

                if (!this.getResultBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(4, this.result_);
                }

                if (!this.getMsgIdBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(5, this.msgId_);
                }

                if (!this.getEventIdBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(6, this.eventId_);
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof ResponseMessageProto)) {
                return super.equals(obj);
            } else {
                ResponseMessageProto other = (ResponseMessageProto) obj;
                boolean result = true;
                result = result && this.getErrorNo().equals(other.getErrorNo());
                result = result && this.getErrorInfo().equals(other.getErrorInfo());
                result = result && this.getModelName().equals(other.getModelName());
                result = result && this.getResult().equals(other.getResult());
                result = result && this.getMsgId().equals(other.getMsgId());
                result = result && this.getEventId().equals(other.getEventId());
                result = result && this.unknownFields.equals(other.unknownFields);
                return result;
            }
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 41;
                hash = 19 * hash + getDescriptor().hashCode();
                hash = 37 * hash + 1;
                hash = 53 * hash + this.getErrorNo().hashCode();
                hash = 37 * hash + 2;
                hash = 53 * hash + this.getErrorInfo().hashCode();
                hash = 37 * hash + 3;
                hash = 53 * hash + this.getModelName().hashCode();
                hash = 37 * hash + 4;
                hash = 53 * hash + this.getResult().hashCode();
                hash = 37 * hash + 5;
                hash = 53 * hash + this.getMsgId().hashCode();
                hash = 37 * hash + 6;
                hash = 53 * hash + this.getEventId().hashCode();
                hash = 29 * hash + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public static ResponseMessageProto parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ResponseMessageProto parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ResponseMessageProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ResponseMessageProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ResponseMessageProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ResponseMessageProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ResponseMessageProto parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ResponseMessageProto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ResponseMessageProto parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static ResponseMessageProto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ResponseMessageProto parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ResponseMessageProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public ResponseMessageProto.Builder newBuilderForType() {
            return newBuilder();
        }

        public static ResponseMessageProto.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static ResponseMessageProto.Builder newBuilder(ResponseMessageProto prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public ResponseMessageProto.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new ResponseMessageProto.Builder() : (new ResponseMessageProto.Builder()).mergeFrom(this);
        }

        protected ResponseMessageProto.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            ResponseMessageProto.Builder builder = new ResponseMessageProto.Builder(parent);
            return builder;
        }

        public static ResponseMessageProto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ResponseMessageProto> parser() {
            return PARSER;
        }

        public Parser<ResponseMessageProto> getParserForType() {
            return PARSER;
        }

        public ResponseMessageProto getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<ResponseMessageProto.Builder> implements ResponseMessageProtoOrBuilder {
            private Object errorNo_;
            private Object errorInfo_;
            private Object modelName_;
            private Object result_;
            private Object msgId_;
            private Object eventId_;

            public static final Descriptors.Descriptor getDescriptor() {
                return ResponseProto.internal_static_protobuf_ResponseMessageProto_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return ResponseProto.internal_static_protobuf_ResponseMessageProto_fieldAccessorTable.ensureFieldAccessorsInitialized(ResponseMessageProto.class, ResponseMessageProto.Builder.class);
            }

            private Builder() {
                this.errorNo_ = "";
                this.errorInfo_ = "";
                this.modelName_ = "";
                this.result_ = "";
                this.msgId_ = "";
                this.eventId_ = "";
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.errorNo_ = "";
                this.errorInfo_ = "";
                this.modelName_ = "";
                this.result_ = "";
                this.msgId_ = "";
                this.eventId_ = "";
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean useFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;
            }

            public ResponseMessageProto.Builder clear() {
                super.clear();
                this.errorNo_ = "";
                this.errorInfo_ = "";
                this.modelName_ = "";
                this.result_ = "";
                this.msgId_ = "";
                this.eventId_ = "";
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return ResponseProto.internal_static_protobuf_ResponseMessageProto_descriptor;
            }

            public ResponseMessageProto getDefaultInstanceForType() {
                return ResponseMessageProto.getDefaultInstance();
            }

            public ResponseMessageProto build() {
                ResponseMessageProto result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public ResponseMessageProto buildPartial() {
                ResponseMessageProto result = new ResponseMessageProto(this);
                result.errorNo_ = this.errorNo_;
                result.errorInfo_ = this.errorInfo_;
                result.modelName_ = this.modelName_;
                result.result_ = this.result_;
                result.msgId_ = this.msgId_;
                result.eventId_ = this.eventId_;
                this.onBuilt();
                return result;
            }

            public ResponseMessageProto.Builder clone() {
                return super.clone();
            }

            public ResponseMessageProto.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public ResponseMessageProto.Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public ResponseMessageProto.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public ResponseMessageProto.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public ResponseMessageProto.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public ResponseMessageProto.Builder mergeFrom(Message other) {
                if (other instanceof ResponseMessageProto) {
                    return this.mergeFrom((ResponseMessageProto) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public ResponseMessageProto.Builder mergeFrom(ResponseMessageProto other) {
                if (other == ResponseMessageProto.getDefaultInstance()) {
                    return this;
                } else {
                    if (!other.getErrorNo().isEmpty()) {
                        this.errorNo_ = other.errorNo_;
                        this.onChanged();
                    }

                    if (!other.getErrorInfo().isEmpty()) {
                        this.errorInfo_ = other.errorInfo_;
                        this.onChanged();
                    }

                    if (!other.getModelName().isEmpty()) {
                        this.modelName_ = other.modelName_;
                        this.onChanged();
                    }

                    if (!other.getResult().isEmpty()) {
                        this.result_ = other.result_;
                        this.onChanged();
                    }

                    if (!other.getMsgId().isEmpty()) {
                        this.msgId_ = other.msgId_;
                        this.onChanged();
                    }

                    if (!other.getEventId().isEmpty()) {
                        this.eventId_ = other.eventId_;
                        this.onChanged();
                    }

                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            public final boolean isInitialized() {
                return true;
            }

            public ResponseMessageProto.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                ResponseMessageProto parsedMessage = null;

                try {
                    parsedMessage = (ResponseMessageProto) ResponseMessageProto.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ResponseMessageProto) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public String getErrorNo() {
                Object ref = this.errorNo_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.errorNo_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getErrorNoBytes() {
                Object ref = this.errorNo_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.errorNo_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public ResponseMessageProto.Builder setErrorNo(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.errorNo_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public ResponseMessageProto.Builder clearErrorNo() {
                this.errorNo_ = ResponseProto.ResponseMessageProto.getDefaultInstance().getErrorNo();
                this.onChanged();
                return this;
            }

            public ResponseMessageProto.Builder setErrorNoBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    checkByteStringIsUtf8(value);
                    this.errorNo_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public String getErrorInfo() {
                Object ref = this.errorInfo_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.errorInfo_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getErrorInfoBytes() {
                Object ref = this.errorInfo_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.errorInfo_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public ResponseMessageProto.Builder setErrorInfo(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.errorInfo_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public ResponseMessageProto.Builder clearErrorInfo() {
                this.errorInfo_ = ResponseProto.ResponseMessageProto.getDefaultInstance().getErrorInfo();
                this.onChanged();
                return this;
            }

            public ResponseMessageProto.Builder setErrorInfoBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    checkByteStringIsUtf8(value);
                    this.errorInfo_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public String getModelName() {
                Object ref = this.modelName_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.modelName_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getModelNameBytes() {
                Object ref = this.modelName_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.modelName_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public ResponseMessageProto.Builder setModelName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.modelName_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public ResponseMessageProto.Builder clearModelName() {
                this.modelName_ = ResponseProto.ResponseMessageProto.getDefaultInstance().getModelName();
                this.onChanged();
                return this;
            }

            public ResponseMessageProto.Builder setModelNameBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    checkByteStringIsUtf8(value);
                    this.modelName_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public String getResult() {
                Object ref = this.result_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.result_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getResultBytes() {
                Object ref = this.result_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.result_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public ResponseMessageProto.Builder setResult(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.result_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public ResponseMessageProto.Builder clearResult() {
                this.result_ = ResponseProto.ResponseMessageProto.getDefaultInstance().getResult();
                this.onChanged();
                return this;
            }

            public ResponseMessageProto.Builder setResultBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    checkByteStringIsUtf8(value);
                    this.result_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public String getMsgId() {
                Object ref = this.msgId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.msgId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getMsgIdBytes() {
                Object ref = this.msgId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.msgId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public ResponseMessageProto.Builder setMsgId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.msgId_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public ResponseMessageProto.Builder clearMsgId() {
                this.msgId_ = ResponseProto.ResponseMessageProto.getDefaultInstance().getMsgId();
                this.onChanged();
                return this;
            }

            public ResponseMessageProto.Builder setMsgIdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    checkByteStringIsUtf8(value);
                    this.msgId_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public String getEventId() {
                Object ref = this.eventId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.eventId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getEventIdBytes() {
                Object ref = this.eventId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.eventId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public ResponseMessageProto.Builder setEventId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.eventId_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public ResponseMessageProto.Builder clearEventId() {
                this.eventId_ = ResponseProto.ResponseMessageProto.getDefaultInstance().getEventId();
                this.onChanged();
                return this;
            }

            public ResponseMessageProto.Builder setEventIdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    checkByteStringIsUtf8(value);
                    this.eventId_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public final ResponseMessageProto.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFieldsProto3(unknownFields);
            }

            public final ResponseMessageProto.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public interface ResponseMessageProtoOrBuilder extends MessageOrBuilder {
        String getErrorNo();

        ByteString getErrorNoBytes();

        String getErrorInfo();

        ByteString getErrorInfoBytes();

        String getModelName();

        ByteString getModelNameBytes();

        String getResult();

        ByteString getResultBytes();

        String getMsgId();

        ByteString getMsgIdBytes();

        String getEventId();

        ByteString getEventIdBytes();
    }
}
